/*
 * Bundles a provider's nickname, name, mail, company name and company link, set once in the
 * constructor and only read afterwards; the linkEmpresa parameter is stored as linkEmp and
 * returned by getLinkEmp.
 */
package Logica;

public class DtProveedor {
    private String nickname;
    private String nombre;
    private String mail;
    private String empresa;
    private String linkEmp;
    
    public DtProveedor(String nickname, String nombre, String mail, String empresa, String linkEmpresa) {
        this.nickname = nickname;
        this.nombre = nombre;
        this.mail = mail;
        this.empresa = empresa;
        this.linkEmp = linkEmpresa;
    }
    
    public String getNickname() {
        return this.nickname;
    }
    
    public String getNombre() {
        return this.nombre;
    }
    
    public String getMail() {
        return this.mail;
    }
    
    public String getEmpresa() {
        return this.empresa;
    }
    
    public String getLinkEmp() {
        return this.linkEmp;
    }
}
