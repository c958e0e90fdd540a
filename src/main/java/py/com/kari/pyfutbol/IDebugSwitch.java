/*
 * Exposes a compile-time debug flag, fixed to true, to implementers.
 */
package py.com.kari.pyfutbol;

/**
 * Interruptor del modo de depuracion
 *
 */
public interface IDebugSwitch {
    final boolean debug = true;
}
