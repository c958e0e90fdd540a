/*
 * Plain holder for one notification's title, message and date.
 */
package py.com.kari.pyfutbol.library;

public class Notificacion {
   public String mensaje;
   public String titulo;
   public String fecha;
}
