/*
 * Holds a country name; the no-argument constructor leaves it null.
 */
package Logica;

public class Pais {
    private String nombre;
    
    public Pais () {  
        this.nombre = null;
    }
    
    public Pais(String nom) {
        this.nombre = nom;
    }
    
    public String getNombre() {
        return this.nombre;
    }
}
