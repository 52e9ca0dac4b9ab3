/*
 * Holds a city name and its country; the no-argument constructor leaves both null, so getPais can
 * return null.
 */
package Logica;

public class Ciudad {
    private String nombre;
    private Pais pais;
    
    public Ciudad() {
        this.nombre = null;
        this.pais = null;
    }
    
    public Ciudad(String nom, Pais pais) {
        this.nombre = nom;
        this.pais = pais;
    }
    
    public String getNombre(){
        return this.nombre;
    }
    
    public Pais getPais() {
        return this.pais;
    }
}
