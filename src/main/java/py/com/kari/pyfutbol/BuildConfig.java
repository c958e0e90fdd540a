package py.com.kari.pyfutbol;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
