/*
 * Keeps the app's football data in one local SQLite database. A single shared DatabaseHandler,
 * reached through getInstance, creates thirteen tables whose columns are all text, except the
 * integer key of the notification table. It offers insert, update, read, count and delete methods
 * for them. Writers fill a ContentValues from their arguments and insert or update. Readers run a
 * query, copy Cursor columns by position into model objects, and close the cursor. Every list
 * reader, and the Environments, Entorno, Preferencia and UsuarioUno readers, return an object held
 * by a matching ...Functions.instance() when the database handle is not open.
 */
package py.com.kari.pyfutbol.library;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Framework hooks: SQLiteOpenHelper calls onCreate when the database file has no tables yet and
 * onUpgrade when the stored version is below DATABASE_VERSION. Both run lazily, on the first
 * getWritableDatabase or getReadableDatabase call, not in the constructor.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Holds the application context stored by the constructor. getAllEquipo uses its resources to
     * resolve each team's drawable id.
     */
    Context context;

    // All Static variables
    private static final int DATABASE_VERSION = 28;

    // Database Name
    private static final String DATABASE_NAME = "pyfutbol";

    // Table names
    private static final String TABLE_EQUIPO = "Equipo";
    /**
     * Table names are spliced straight into SQL text. A rename here also renames the table for new
     * installs, while existing files keep the old name unless onUpgrade drops and recreates it.
     */
    private static final String TABLE_ENVIVO = "EnVivo";
    private static final String TABLE_ENVIVODETALLE = "EnVivoDetalle";
    private static final String TABLE_FIXTURE = "Fixture";
    /**
     * Apuesta has no column constants of its own. onCreate builds it from the FIXTURE_ names, so
     * Apuesta and Fixture share one nineteen-column layout, and insertarFixtureApuesta and the
     * Fixture readers' column positions fit both.
     */
    private static final String TABLE_APUESTA = "Apuesta";
    private static final String TABLE_POSICION = "Posicion";
    /**
     * Acumulativo likewise reuses the POSICION_ column names, giving it the same eleven columns as
     * Posicion. That lets insertarPosicionAcumulativo and the Posicion reader logic serve both
     * tables.
     */
    private static final String TABLE_ACUMULATIVO = "Acumulativo";
    private static final String TABLE_PROMEDIO = "Promedio";
    private static final String TABLE_ENVIRONMENTS = "Environments";
    private static final String TABLE_ENTORNO = "Entorno";
    private static final String TABLE_NOTIFICACION = "Notificacion";
    private static final String TABLE_PREFERENCIA = "Preferencia";
    private static final String TABLE_USUARIO = "Usuario";

    // Entorno Table Columns names
    private static final String ENTORNO_USER_NAME = "UserName";
    private static final String ENTORNO_APP_NAME = "AppName";
    private static final String ENTORNO_APP_VERSION = "AppVersion";
    private static final String ENTORNO_DEVICE_ID = "DeviceId";
    private static final String ENTORNO_DEVICE_VERSION = "DeviceVersion";
    private static final String ENTORNO_DEVICE_BRAND = "DeviceBrand";
    private static final String ENTORNO_DEVICE_MODEL = "DeviceModel";
    private static final String ENTORNO_DEVICE_API = "DeviceApi";
    private static final String ENTORNO_DEVICE_TYPE = "DeviceType";
    private static final String ENTORNO_DEVICE_ACCOUNT = "DeviceAccount";
    private static final String ENTORNO_TIME_ZONE = "TimeZone";

    // Equipo Table Columns names
    private static final String EQUIPO_NOMBRE = "Nombre";
    private static final String EQUIPO_NOMBRE_ABREVIADO = "NombreAbreviado";
    /**
     * The declaration order of these constants does not matter. The CREATE statement in onCreate
     * fixes column positions, and there idEquipo comes third, at index 2.
     */
    private static final String EQUIPO_ID_EQUIPO = "idEquipo";
    private static final String EQUIPO_NOMBRE_COMPLETO = "NombreCompleto";

    // EnVivo Table Columns names
    private static final String ENVIVO_ID_PARTIDO = "idPartido";
    private static final String ENVIVO_TIEMPO = "Tiempo";
    private static final String ENVIVO_TORNEO = "Torneo";
    private static final String ENVIVO_DETALLE_URL = "DetalleURL";
    private static final String ENVIVO_ID_EQUIPO_LOCAL = "idEquipoLocal";
    private static final String ENVIVO_NOMBRE_EQUIPO_LOCAL = "NombreEquipoLocal";
    private static final String ENVIVO_ID_EQUIPO_VISITANTE = "idEquipoVisitante";
    private static final String ENVIVO_NOMBRE_EQUIPO_VISITANTE = "NombreEquipoVisitante";
    private static final String ENVIVO_PT_LOCAL = "ptLocal";
    private static final String ENVIVO_PT_VISITANTE = "ptVisitante";
    private static final String ENVIVO_ST_LOCAL = "stLocal";
    private static final String ENVIVO_ST_VISITANTE = "stVisitante";
    private static final String ENVIVO_LOCAL = "Local";
    private static final String ENVIVO_VISITANTE = "Visitante";
    private static final String ENVIVO_CULMINADO = "Culminado";

    // EnVivoDetalle Table Columns names
    private static final String ENVIVODETALLE_ID_PARTIDO = "idPartido";
    private static final String ENVIVODETALLE_MINUTO = "Minuto";
    private static final String ENVIVODETALLE_EVENTO = "Evento";
    private static final String ENVIVODETALLE_TITULO = "Titulo";
    private static final String ENVIVODETALLE_COMENTARIO = "Comentario";

    // Fixture Table Columns names
    private static final String FIXTURE_ID_FIXTURE = "idFixture";
    private static final String FIXTURE_NRO_FECHA = "NroFecha";
    private static final String FIXTURE_ID_EQUIPO_LOCAL = "idEquipoLocal";
    private static final String FIXTURE_NOMBRE_EQUIPO_LOCAL = "NombreEquipoLocal";
    private static final String FIXTURE_ID_EQUIPO_VISITANTE = "idEquipoVisitante";
    private static final String FIXTURE_NOMBRE_EQUIPO_VISITANTE = "NombreEquipoVisitante";
    private static final String FIXTURE_LOCAL = "Local";
    private static final String FIXTURE_VISITANTE = "Visitante";
    private static final String FIXTURE_ESTADIO = "Estadio";
    private static final String FIXTURE_ES_TELEVISADO = "EsTelevisado";
    private static final String FIXTURE_ARBITRO = "Arbitro";
    private static final String FIXTURE_HORA = "Hora";
    private static final String FIXTURE_FECHA = "Fecha";
    private static final String FIXTURE_LEV = "LEV";
    private static final String FIXTURE_FAVORITO = "Favorito";
    /**
     * IsSeparator is written from a Boolean but the column is TEXT. See insertarFixtureApuesta for
     * how the value is stored and the Fixture readers for how getInt(15) turns it back into a
     * boolean.
     */
    private static final String FIXTURE_IS_SEPARATOR = "IsSeparator";
    private static final String FIXTURE_ID_EQUIPO = "idEquipo";
    private static final String FIXTURE_FECHA_TORNEO = "FechaTorneo";
    private static final String FIXTURE_TORNEO = "Torneo";

    // Posicion Table Columns names
    private static final String POSICION_ID_TABLA_POSICION = "idTablaPosicion";
    private static final String POSICION_ID_EQUIPO = "idEquipo";
    private static final String POSICION_PUNTOS = "Puntos";
    private static final String POSICION_PJ = "PJ";
    private static final String POSICION_GF = "GF";
    private static final String POSICION_GC = "GC";
    private static final String POSICION_DIF = "Dif";
    private static final String POSICION_PG = "PG";
    private static final String POSICION_PE = "PE";
    private static final String POSICION_PP = "PP";
    private static final String POSICION_ID_TEMPORADA = "idTemporada";

    // Promedio Table Columns names
    private static final String PROMEDIO_ID_TABLA_POSICION = "idTablaPosicion";
    private static final String PROMEDIO_ID_EQUIPO = "idEquipo";
    private static final String PROMEDIO_PUNTOS = "Puntos";
    private static final String PROMEDIO_ID_TEMPORADA = "idTemporada";

    // Environments Table Columns names
    private static final String ENVIRONMENTS_FECHA_ACTUAL = "FechaActual";
    private static final String ENVIRONMENTS_FECHA_ACTUAL_ELIMINATORIA = "FechaActualEliminatoria";
    private static final String ENVIRONMENTS_HAY_PARTIDO = "HayPartido";
    private static final String ENVIRONMENTS_REFRESH_PARTIDO = "RefreshPartido";
    private static final String ENVIRONMENTS_TORNEO_ACTUAL = "TorneoActual";

    // Notificacion Table Columns names
    private static final String NOTIFICACION_ID = "_ID";
    /**
     * The same column names Titulo and Fecha also appear in other tables. Each constant is only
     * ever used with its own table, so the names never collide inside one statement.
     */
    private static final String NOTIFICACION_TITULO = "Titulo";
    private static final String NOTIFICACION_MENSAJE = "Mensaje";
    private static final String NOTIFICACION_FECHA = "Fecha";

    // Preferencia Table Columns names
    private static final String PREFERENCIA_ARRAY_EQUIPO = "ArrayEquipo";
    private static final String PREFERENCIA_ARRAY_NOTIFICACION = "ArrayNotificacion";
    private static final String PREFERENCIA_RECIBIR_NOTIFICACION = "RecibirNotificacion";
    private static final String PREFERENCIA_SONAR = "Sonar";
    private static final String PREFERENCIA_VIBRAR = "Vibrar";

    // Usuario Table Columns names
    private static final String USUARIO_TWUSER = "twuser";
    private static final String USUARIO_PUNTOS = "Puntos";
    private static final String USUARIO_POSICION = "Posicion";
    private static final String USUARIO_POSICION_ANTERIOR = "PosicionAnterior";
    private static final String USUARIO_VARIACION = "Variacion";
    /**
     * Splits Usuario rows into two groups. getUsuarioUno reads rows where this equals 1,
     * getAllUsuarioRanking rows where it equals 0, and a row holding any other value is returned
     * by neither.
     */
    private static final String USUARIO_USUARIO_UNO = "UsuarioUno";

    /**
     * The one shared instance. It is created by the first getInstance call and kept for the life
     * of the process; nothing in this class clears it.
     */
    private static DatabaseHandler mInstance = null;

    /**
     * Entry point for all callers, since the constructor is private. Only the first call's context
     * matters; later calls ignore ctx and return the existing instance.
     */
    public static DatabaseHandler getInstance(Context ctx) {

        // The check and assignment are not synchronized. One instance is assured only if the first
        // call is not made from two threads at the same moment.
        if (mInstance == null) {
            // Storing the application context rather than ctx itself means the singleton keeps no
            // reference to a short-lived caller such as an Activity.
            mInstance = new DatabaseHandler(ctx.getApplicationContext());
        }
        return mInstance;
    }

    private DatabaseHandler(Context context) {
        // A null CursorFactory selects the default cursors. DATABASE_NAME picks the file, and
        // DATABASE_VERSION decides whether onCreate or onUpgrade runs when it is first opened.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {

        // Column order here fixes the positions getAllEquipo reads through SELECT *: Nombre 0,
        // NombreAbreviado 1, idEquipo 2, NombreCompleto 3. Reordering these lines shifts those
        // indexes. IF NOT EXISTS on every table lets onUpgrade call onCreate again without failing
        // on tables it kept.
        String CREATE_EQUIPO_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_EQUIPO + "("
                + EQUIPO_NOMBRE + " TEXT,"
                + EQUIPO_NOMBRE_ABREVIADO + " TEXT,"
                + EQUIPO_ID_EQUIPO + " TEXT,"
                + EQUIPO_NOMBRE_COMPLETO + " TEXT" + ")";
        db.execSQL(CREATE_EQUIPO_TABLE);

        // All fifteen EnVivo columns are TEXT, so scores and flags such as Culminado are stored
        // and read as strings. There is no key or unique constraint, so inserting the same
        // idPartido twice leaves two rows.
        String CREATE_ENVIVO_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_ENVIVO + "("
                + ENVIVO_ID_PARTIDO + " TEXT,"
                + ENVIVO_TIEMPO + " TEXT,"
                + ENVIVO_TORNEO + " TEXT,"
                + ENVIVO_DETALLE_URL + " TEXT,"
                + ENVIVO_ID_EQUIPO_LOCAL + " TEXT,"
                + ENVIVO_NOMBRE_EQUIPO_LOCAL + " TEXT,"
                + ENVIVO_ID_EQUIPO_VISITANTE + " TEXT,"
                + ENVIVO_NOMBRE_EQUIPO_VISITANTE + " TEXT,"
                + ENVIVO_PT_LOCAL + " TEXT,"
                + ENVIVO_PT_VISITANTE + " TEXT,"
                + ENVIVO_ST_LOCAL + " TEXT,"
                + ENVIVO_ST_VISITANTE + " TEXT,"
                + ENVIVO_LOCAL + " TEXT,"
                + ENVIVO_VISITANTE + " TEXT,"
                + ENVIVO_CULMINADO + " TEXT" + ")";
        db.execSQL(CREATE_ENVIVO_TABLE);

        // Detail rows relate to EnVivo only by holding the same idPartido text. No foreign key
        // exists, so deleting an EnVivo row leaves its details in place.
        String CREATE_ENVIVODETALLE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_ENVIVODETALLE + "("
                + ENVIVODETALLE_ID_PARTIDO + " TEXT,"
                + ENVIVODETALLE_MINUTO + " TEXT,"
                + ENVIVODETALLE_EVENTO + " TEXT,"
                + ENVIVODETALLE_TITULO + " TEXT,"
                + ENVIVODETALLE_COMENTARIO + " TEXT" + ")";
        db.execSQL(CREATE_ENVIVODETALLE_TABLE);

        // Nineteen TEXT columns, in the order the Fixture readers index from 0 to 18. IsSeparator
        // sits at position 15 and is the only one read with getInt.
        String CREATE_FIXTURE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_FIXTURE + "("
                + FIXTURE_ID_FIXTURE + " TEXT,"
                + FIXTURE_NRO_FECHA + " TEXT,"
                + FIXTURE_ID_EQUIPO_LOCAL + " TEXT,"
                + FIXTURE_NOMBRE_EQUIPO_LOCAL + " TEXT,"
                + FIXTURE_ID_EQUIPO_VISITANTE + " TEXT,"
                + FIXTURE_NOMBRE_EQUIPO_VISITANTE + " TEXT,"
                + FIXTURE_LOCAL + " TEXT,"
                + FIXTURE_VISITANTE + " TEXT,"
                + FIXTURE_ESTADIO + " TEXT,"
                + FIXTURE_ES_TELEVISADO + " TEXT,"
                + FIXTURE_ARBITRO + " TEXT,"
                + FIXTURE_HORA + " TEXT,"
                + FIXTURE_FECHA + " TEXT,"
                + FIXTURE_LEV + " TEXT,"
                + FIXTURE_FAVORITO + " TEXT,"
                + FIXTURE_IS_SEPARATOR + " TEXT,"
                + FIXTURE_ID_EQUIPO + " TEXT,"
                + FIXTURE_FECHA_TORNEO + " TEXT,"
                + FIXTURE_TORNEO + " TEXT" + ")";
        db.execSQL(CREATE_FIXTURE_TABLE);

        // This list must stay identical to the Fixture one above. getAllApuesta reads the same
        // nineteen positions, and insertarFixtureApuesta writes either table with the same column
        // names.
        String CREATE_APUESTA_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_APUESTA + "("
                + FIXTURE_ID_FIXTURE + " TEXT,"
                + FIXTURE_NRO_FECHA + " TEXT,"
                + FIXTURE_ID_EQUIPO_LOCAL + " TEXT,"
                + FIXTURE_NOMBRE_EQUIPO_LOCAL + " TEXT,"
                + FIXTURE_ID_EQUIPO_VISITANTE + " TEXT,"
                + FIXTURE_NOMBRE_EQUIPO_VISITANTE + " TEXT,"
                + FIXTURE_LOCAL + " TEXT,"
                + FIXTURE_VISITANTE + " TEXT,"
                + FIXTURE_ESTADIO + " TEXT,"
                + FIXTURE_ES_TELEVISADO + " TEXT,"
                + FIXTURE_ARBITRO + " TEXT,"
                + FIXTURE_HORA + " TEXT,"
                + FIXTURE_FECHA + " TEXT,"
                + FIXTURE_LEV + " TEXT,"
                + FIXTURE_FAVORITO + " TEXT,"
                + FIXTURE_IS_SEPARATOR + " TEXT,"
                + FIXTURE_ID_EQUIPO + " TEXT,"
                + FIXTURE_FECHA_TORNEO + " TEXT,"
                + FIXTURE_TORNEO + " TEXT" + ")";
        db.execSQL(CREATE_APUESTA_TABLE);

        // Eleven TEXT columns. Counts such as Puntos, PJ or Dif are stored as strings, so any
        // sorting or arithmetic on them has to parse them first.
        String CREATE_POSICION_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_POSICION + "("
                + POSICION_ID_TABLA_POSICION + " TEXT,"
                + POSICION_ID_EQUIPO + " TEXT,"
                + POSICION_PUNTOS + " TEXT,"
                + POSICION_PJ + " TEXT,"
                + POSICION_GF + " TEXT,"
                + POSICION_GC + " TEXT,"
                + POSICION_DIF + " TEXT,"
                + POSICION_PG + " TEXT,"
                + POSICION_PE + " TEXT,"
                + POSICION_PP + " TEXT,"
                + POSICION_ID_TEMPORADA + " TEXT" + ")";
        db.execSQL(CREATE_POSICION_TABLE);

        // Same column list as Posicion. getAllAcumulativo reads these eleven positions without a
        // season filter.
        String CREATE_ACUMULATIVO_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_ACUMULATIVO + "("
                + POSICION_ID_TABLA_POSICION + " TEXT,"
                + POSICION_ID_EQUIPO + " TEXT,"
                + POSICION_PUNTOS + " TEXT,"
                + POSICION_PJ + " TEXT,"
                + POSICION_GF + " TEXT,"
                + POSICION_GC + " TEXT,"
                + POSICION_DIF + " TEXT,"
                + POSICION_PG + " TEXT,"
                + POSICION_PE + " TEXT,"
                + POSICION_PP + " TEXT,"
                + POSICION_ID_TEMPORADA + " TEXT" + ")";
        db.execSQL(CREATE_ACUMULATIVO_TABLE);

        // Four columns, read by getAllPromedio through SELECT * by position, so their order here
        // is load-bearing.
        String CREATE_PROMEDIO_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_PROMEDIO + "("
                + PROMEDIO_ID_TABLA_POSICION + " TEXT,"
                + PROMEDIO_ID_EQUIPO + " TEXT,"
                + PROMEDIO_PUNTOS + " TEXT,"
                + PROMEDIO_ID_TEMPORADA + " TEXT" + ")";
        db.execSQL(CREATE_PROMEDIO_TABLE);

        // onUpgrade does not drop this table. A column added here reaches only new installs,
        // because IF NOT EXISTS skips the existing table on upgrade.
        String CREATE_ENVIRONMENTS_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_ENVIRONMENTS + "("
                + ENVIRONMENTS_FECHA_ACTUAL + " TEXT,"
                + ENVIRONMENTS_FECHA_ACTUAL_ELIMINATORIA + " TEXT,"
                + ENVIRONMENTS_HAY_PARTIDO + " TEXT,"
                + ENVIRONMENTS_REFRESH_PARTIDO + " TEXT,"
                + ENVIRONMENTS_TORNEO_ACTUAL + " TEXT"
                + ")";
        db.execSQL(CREATE_ENVIRONMENTS_TABLE);

        // Also kept across upgrades, so a column added here appears only on fresh installs.
        // getEntorno reads these eleven columns by the position it lists them in.
        String CREATE_ENTORNO_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_ENTORNO + "("
                + ENTORNO_USER_NAME + " TEXT,"
                + ENTORNO_APP_NAME + " TEXT,"
                + ENTORNO_APP_VERSION + " TEXT,"
                + ENTORNO_DEVICE_ID + " TEXT,"
                + ENTORNO_DEVICE_VERSION + " TEXT,"
                + ENTORNO_DEVICE_BRAND + " TEXT,"
                + ENTORNO_DEVICE_MODEL + " TEXT,"
                + ENTORNO_DEVICE_API + " TEXT,"
                + ENTORNO_DEVICE_TYPE + " TEXT,"
                + ENTORNO_DEVICE_ACCOUNT + " TEXT,"
                + ENTORNO_TIME_ZONE + " TEXT"
                + ")";
        db.execSQL(CREATE_ENTORNO_TABLE);

        // An INTEGER PRIMARY KEY makes _ID an alias of SQLite's rowid. An insert that leaves it
        // unset, as insertarNotificacion does, gets an id normally one above the current largest,
        // and getNotificacion relies on that ordering.
        String CREATE_NOTIFICACION_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NOTIFICACION + "("
                + NOTIFICACION_ID + " INTEGER PRIMARY KEY,"
                + NOTIFICACION_TITULO + " TEXT,"
                + NOTIFICACION_MENSAJE + " TEXT,"
                + NOTIFICACION_FECHA + " TEXT"
                + ")";
        db.execSQL(CREATE_NOTIFICACION_TABLE);

        // Kept across upgrades, like Environments and Entorno. insertarPreferencia may leave the
        // first two columns NULL when it is given empty strings.
        String CREATE_PREFERENCIA_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_PREFERENCIA + "("
                + PREFERENCIA_ARRAY_EQUIPO + " TEXT,"
                + PREFERENCIA_ARRAY_NOTIFICACION + " TEXT,"
                + PREFERENCIA_RECIBIR_NOTIFICACION + " TEXT,"
                + PREFERENCIA_SONAR + " TEXT,"
                + PREFERENCIA_VIBRAR + " TEXT"
                + ")";
        db.execSQL(CREATE_PREFERENCIA_TABLE);

        // A TEXT UsuarioUno column compared with the integer literals 0 and 1 in the Usuario
        // readers is matched as the text '0' or '1', since SQLite applies the column's TEXT
        // affinity to the literal.
        String CREATE_USUARIO_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_USUARIO + "("
                + USUARIO_TWUSER + " TEXT,"
                + USUARIO_PUNTOS + " TEXT,"
                + USUARIO_POSICION + " TEXT,"
                + USUARIO_POSICION_ANTERIOR + " TEXT,"
                + USUARIO_VARIACION + " TEXT,"
                + USUARIO_USUARIO_UNO + " TEXT"
                + ")";
        db.execSQL(CREATE_USUARIO_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICACION);
        // Ten tables are dropped, and all their rows are lost, including Usuario and Notificacion.
        // Environments, Entorno and Preferencia are not dropped, so their rows and their old
        // column layout both survive a version change.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_EQUIPO);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ENVIVODETALLE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ENVIVO);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USUARIO);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_POSICION);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACUMULATIVO);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PROMEDIO);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FIXTURE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_APUESTA);

        // Create tables again
        onCreate(db);
    }

    /**
     * All CRUD Operations
     */

    // Insert Usuario
    public void insertarUsuario(String twUser, String puntos, String posicion, String posicionAnterior, String variacion, String usuarioUno) {
        // getWritableDatabase returns the helper's cached handle after the first open. No method
        // here closes it, so the handle stays open for the whole process.
        SQLiteDatabase db = this.getWritableDatabase();
        // When the handle is not open, the method writes nothing and the caller gets no signal.
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(USUARIO_TWUSER, twUser);
            values.put(USUARIO_PUNTOS, puntos);
            values.put(USUARIO_POSICION, posicion);
            values.put(USUARIO_POSICION_ANTERIOR, posicionAnterior);
            values.put(USUARIO_VARIACION, variacion);
            values.put(USUARIO_USUARIO_UNO, usuarioUno);

            // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails. The value
            // is not used, so a failed insert passes silently.
            db.insert(TABLE_USUARIO, null, values);
        }
    }

    // Insert EnVivo
    public void insertarEnVivo(String idPartido, String tiempo, String torneo, String detalleURL, String idEquipoLocal, String nombreEquipoLocal, String idEquipoVisitante, String nombreEquipoVisitante, String ptLocal, String ptVisitante, String stLocal, String stVisitante, String local, String visitante, String culminado) {
        // Writes all fifteen EnVivo columns. A null argument is stored as SQL NULL and later read
        // back as a null string.
        SQLiteDatabase db = this.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(ENVIVO_ID_PARTIDO, idPartido);
            values.put(ENVIVO_TIEMPO, tiempo);
            values.put(ENVIVO_TORNEO, torneo);
            values.put(ENVIVO_DETALLE_URL, detalleURL);
            values.put(ENVIVO_ID_EQUIPO_LOCAL, idEquipoLocal);
            values.put(ENVIVO_NOMBRE_EQUIPO_LOCAL, nombreEquipoLocal);
            values.put(ENVIVO_ID_EQUIPO_VISITANTE, idEquipoVisitante);
            values.put(ENVIVO_NOMBRE_EQUIPO_VISITANTE, nombreEquipoVisitante);
            values.put(ENVIVO_PT_LOCAL, ptLocal);
            values.put(ENVIVO_PT_VISITANTE, ptVisitante);
            values.put(ENVIVO_ST_LOCAL, stLocal);
            values.put(ENVIVO_ST_VISITANTE, stVisitante);
            values.put(ENVIVO_LOCAL, local);
            values.put(ENVIVO_VISITANTE, visitante);
            values.put(ENVIVO_CULMINADO, culminado);
            // Inserting Row
            db.insert(TABLE_ENVIVO, null, values);
        }
    }

    // Insert EnVivoDetalle
    void insertarEnVivoDetalle(String idPartido, String minuto, String evento, String titulo, String comentario) {
        // Package-private, unlike most of the writers. Each call appends one detail row, so
        // repeating an event for the same idPartido duplicates it.
        SQLiteDatabase db = this.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(ENVIVODETALLE_ID_PARTIDO, idPartido);
            values.put(ENVIVODETALLE_MINUTO, minuto);
            values.put(ENVIVODETALLE_EVENTO, evento);
            values.put(ENVIVODETALLE_TITULO, titulo);
            values.put(ENVIVODETALLE_COMENTARIO, comentario);

            db.insert(TABLE_ENVIVODETALLE, null, values);
        }
    }

    // Insert Fixture
    void insertarFixtureApuesta(String tabla, String idFixture, String nroFecha, String idEquipoLocal, String nombreEquipoLocal, String idEquipoVisitante, String nombreEquipoVisitante, String local, String visitante, String estadio, String esTelevisado, String arbitro, String hora, String fecha, String lev, String favorito, Boolean isSeparator, String idEquipo, String fechaTorneo, String torneo) {
        // tabla is the target table name. onCreate gives Fixture and Apuesta exactly these
        // nineteen columns, so either works. A table without them makes insert fail and return -1,
        // which is ignored.
        SQLiteDatabase db = this.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(FIXTURE_ID_FIXTURE, idFixture);
            values.put(FIXTURE_NRO_FECHA, nroFecha);
            values.put(FIXTURE_ID_EQUIPO_LOCAL, idEquipoLocal);
            values.put(FIXTURE_NOMBRE_EQUIPO_LOCAL, nombreEquipoLocal);
            values.put(FIXTURE_ID_EQUIPO_VISITANTE, idEquipoVisitante);
            values.put(FIXTURE_NOMBRE_EQUIPO_VISITANTE, nombreEquipoVisitante);
            values.put(FIXTURE_LOCAL, local);
            values.put(FIXTURE_VISITANTE, visitante);
            values.put(FIXTURE_ESTADIO, estadio);
            values.put(FIXTURE_ES_TELEVISADO, esTelevisado);
            values.put(FIXTURE_ARBITRO, arbitro);
            values.put(FIXTURE_HORA, hora);
            values.put(FIXTURE_FECHA, fecha);
            values.put(FIXTURE_LEV, lev);
            values.put(FIXTURE_FAVORITO, favorito);
            // ContentValues binds a Boolean as the integer 1 or 0, and the column's TEXT affinity
            // stores it as '1' or '0'. The readers' getInt(15) == 1 turns that back into true or
            // false. A null isSeparator stores NULL, which getInt reads as 0, so it comes back
            // false.
            values.put(FIXTURE_IS_SEPARATOR, isSeparator);
            values.put(FIXTURE_ID_EQUIPO, idEquipo);
            values.put(FIXTURE_FECHA_TORNEO, fechaTorneo);
            values.put(FIXTURE_TORNEO, torneo);

            // Every call adds a new row. Nothing here removes older fixtures for the same team, so
            // the table must be cleared with resetTable or deleteTableWhere before it is reloaded.
            db.insert(tabla, null, values);
        }
    }

    // Insert Posicion
    void insertarPosicionAcumulativo(String tablename, String idTablaPosicion, String idEquipo, String puntos, String PJ, String GF, String GC, String Dif, String PG, String PE, String PP, String idTemporada) {
        // tablename selects Posicion or Acumulativo, the two tables that share these eleven column
        // names. The same name in upper and lower case variants maps to POSICION_ constants, not
        // to the parameter names.
        SQLiteDatabase db = this.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(POSICION_ID_TABLA_POSICION, idTablaPosicion);
            values.put(POSICION_ID_EQUIPO, idEquipo);
            values.put(POSICION_PUNTOS, puntos);
            values.put(POSICION_PJ, PJ);
            values.put(POSICION_GF, GF);
            values.put(POSICION_GC, GC);
            values.put(POSICION_DIF, Dif);
            values.put(POSICION_PG, PG);
            values.put(POSICION_PE, PE);
            values.put(POSICION_PP, PP);
            values.put(POSICION_ID_TEMPORADA, idTemporada);

            // Rows pile up per call with no key, so one team and season can end up with several
            // standings rows if the table is not cleared first.
            db.insert(tablename, null, values);
        }
    }

    // Insert Promedio
    public void insertarPromedio(String idTablaPosicion, String idEquipo, String puntos, String idTemporada) {
        // Appends one Promedio row. getAllPromedio returns every row, so earlier rows for the same
        // team remain unless the table is reset.
        SQLiteDatabase db = this.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(PROMEDIO_ID_TABLA_POSICION, idTablaPosicion);
            values.put(PROMEDIO_ID_EQUIPO, idEquipo);
            values.put(PROMEDIO_PUNTOS, puntos);
            values.put(PROMEDIO_ID_TEMPORADA, idTemporada);

            db.insert(TABLE_PROMEDIO, null, values);
        }
    }

    // Insert Environments
    public void insertarEnvironments(String fechaActual, String fechaActualEliminatoria, String hayPartido, String refreshPartido, String torneoActual) {
        // Appends a row on every call without checking for an existing one. getEnvironments reads
        // only the first row its query returns, so replacing the values means clearing the table
        // first, for example with resetTables or resetTable.
        SQLiteDatabase db = this.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(ENVIRONMENTS_FECHA_ACTUAL, fechaActual);
            values.put(ENVIRONMENTS_FECHA_ACTUAL_ELIMINATORIA, fechaActualEliminatoria);
            values.put(ENVIRONMENTS_HAY_PARTIDO, hayPartido);
            values.put(ENVIRONMENTS_REFRESH_PARTIDO, refreshPartido);
            values.put(ENVIRONMENTS_TORNEO_ACTUAL, torneoActual);

            db.insert(TABLE_ENVIRONMENTS, null, values);
        }
    }

    // Insert Entorno
    public void insertarEntorno(String userName, String appName, String appVersion, String deviceId, String deviceVersion, String deviceBrand, String deviceModel, String deviceApi, String deviceType, String deviceAccount, String timeZone) {
        // Appends a full Entorno row. modificarUserNameEntorno later changes UserName in place on
        // every row, so at least one insert must come before that update has any effect.
        SQLiteDatabase db = this.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(ENTORNO_USER_NAME, userName);
            values.put(ENTORNO_APP_NAME, appName);
            values.put(ENTORNO_APP_VERSION, appVersion);
            values.put(ENTORNO_DEVICE_ID, deviceId);
            values.put(ENTORNO_DEVICE_VERSION, deviceVersion);
            values.put(ENTORNO_DEVICE_BRAND, deviceBrand);
            values.put(ENTORNO_DEVICE_MODEL, deviceModel);
            values.put(ENTORNO_DEVICE_API, deviceApi);
            values.put(ENTORNO_DEVICE_TYPE, deviceType);
            values.put(ENTORNO_DEVICE_ACCOUNT, deviceAccount);
            values.put(ENTORNO_TIME_ZONE, timeZone);
            // The only writer without a separate blank line before insert; its behavior matches
            // the others: the row id is discarded and a failure returns -1 silently.
            db.insert(TABLE_ENTORNO, null, values);
        }
    }

    //Insert Notificacion
    public void insertarNotificacion(String titulo, String mensaje) {
        // Only Titulo, Mensaje and Fecha are set. _ID is omitted so SQLite assigns the next rowid,
        // which keeps the newest notification at the highest id.
        SQLiteDatabase db = this.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(NOTIFICACION_TITULO, titulo);
            values.put(NOTIFICACION_MENSAJE, mensaje);
            // Calendar.getInstance gives the current moment in the device's default time zone and
            // locale, so the stored time is local wall-clock time.
            Calendar c = Calendar.getInstance();
            // The pattern yields day-month-year followed by a 24-hour hour and minute, with every
            // field zero-padded. Because the day comes first, this text does not sort by time, and
            // getNotificacion orders by _ID instead.
            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            String formattedDate = df.format(c.getTime());
            values.put(NOTIFICACION_FECHA, formattedDate);

            db.insert(TABLE_NOTIFICACION, null, values);
        }
    }

    //Insert Preferencia
    public void insertarPreferencia(String arrayEquipo, String arrayNotificacion, String recibirNotificacion, String sonar, String vibrar) {
        // Inserts one Preferencia row. modificarPreferencia only updates existing rows, so this
        // must run once before any update can stick. getPreferenciaRowCount tells whether a row is
        // already there.
        SQLiteDatabase db = this.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            // An empty string leaves the column out, so it is stored as NULL. For example, an
            // arrayEquipo of "" yields NULL, which getPreferencia returns as null rather than "".
            // A null argument throws NullPointerException on equals before anything is written.
            if (!arrayEquipo.equals("")) {
                values.put(PREFERENCIA_ARRAY_EQUIPO, arrayEquipo);
            }
            if (!arrayNotificacion.equals("")) {
                values.put(PREFERENCIA_ARRAY_NOTIFICACION, arrayNotificacion);
            }
            // These three values are put unconditionally, so an empty string here is stored as an
            // empty string, unlike the two array columns above.
            values.put(PREFERENCIA_RECIBIR_NOTIFICACION, recibirNotificacion);
            values.put(PREFERENCIA_SONAR, sonar);
            values.put(PREFERENCIA_VIBRAR, vibrar);

            db.insert(TABLE_PREFERENCIA, null, values);
        }
    }

    //Insert Equipo
    public void insertarEquipo(String idequipo, String nombre, String nombreabreviado, String nombrecompleto) {
        // The argument order differs from the table's column order, but ContentValues matches by
        // column name, so positions in the CREATE statement do not affect this insert.
        SQLiteDatabase db = this.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(EQUIPO_ID_EQUIPO, idequipo);
            values.put(EQUIPO_NOMBRE, nombre);
            values.put(EQUIPO_NOMBRE_ABREVIADO, nombreabreviado);
            values.put(EQUIPO_NOMBRE_COMPLETO, nombrecompleto);

            db.insert(TABLE_EQUIPO, null, values);
        }
    }

    // Update UserName Entorno
    public void modificarUserNameEntorno(String userName) {
        // A null where clause updates every Entorno row. With no rows the update changes nothing
        // and inserts nothing, so insertarEntorno has to run first.
        SQLiteDatabase db = this.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(ENTORNO_USER_NAME, userName);
            // update returns the number of rows changed. It is ignored here, so a call on an empty
            // table gives no indication that nothing was saved.
            db.update(TABLE_ENTORNO, values, null, null);
        }
    }

    // Update Preferencia
    public void modificarPreferencia(Preferencia preferencia) {
        // Overwrites all five columns on every Preferencia row. Unlike insertarPreferencia, empty
        // strings are written as they are, and null fields in preferencia become NULL.
        SQLiteDatabase db = this.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(PREFERENCIA_ARRAY_EQUIPO, preferencia.arrayEquipo);
            values.put(PREFERENCIA_ARRAY_NOTIFICACION, preferencia.arrayNotificacion);
            values.put(PREFERENCIA_RECIBIR_NOTIFICACION, preferencia.recibirNotificacion);
            values.put(PREFERENCIA_SONAR, preferencia.sonar);
            values.put(PREFERENCIA_VIBRAR, preferencia.vibrar);

            // Zero rows means zero updates. The caller must make sure insertarPreferencia has
            // created a row, or the new settings are lost without notice.
            db.update(TABLE_PREFERENCIA, values, null, null);
        }
    }

    // Getting All Equipos
    public ArrayList<Equipos> getAllEquipo() {
        // Builds one Equipos per row of the Equipo table. When the handle is not open, it returns
        // EquipoFunctions.instance().equipos as held instead.
        ArrayList<Equipos> equiposList = new ArrayList<Equipos>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_EQUIPO;

        SQLiteDatabase db = this.getWritableDatabase();

        // The fallback hands back the held list object itself, not a new one, so a caller that
        // modifies the result modifies that list too.
        if (!db.isOpen())
            equiposList = EquipoFunctions.instance().equipos;
        else {
            // SELECT * depends on the column order in onCreate. That is why idEquipo is read from
            // index 2 and Nombre from index 0 below.
            Cursor cursor = db.rawQuery(selectQuery, null);

            // Looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                // The do-while runs only after moveToFirst succeeds. An empty table skips it and
                // returns the empty list created above.
                do {
                    Equipos equipo = new Equipos();
                    equipo.idEquipo = cursor.getString(2);
                    equipo.nombre = cursor.getString(0);
                    equipo.nombreAbreviado = cursor.getString(1);
                    equipo.nombreCompleto = cursor.getString(3);
                    // Looks up a drawable named "e" followed by the id in the given package. For
                    // idEquipo "12" it looks for drawable e12. Resources.getIdentifier returns 0
                    // when no such drawable exists, so idResource is 0 for teams without an image.
                    equipo.idResource = context.getResources().getIdentifier("e" + equipo.idEquipo, "drawable", "py.com.kari.pyfutbol");

                    // Adding equipo to list
                    equiposList.add(equipo);
                } while (cursor.moveToNext());
            }
            // Closes the cursor before returning so its window is released. The fallback branch
            // never opens one.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return equiposList;
    }

    // Getting All EnVivo
    public ArrayList<EnVivo> getAllEnVivo() {
        // Names every column explicitly, so the indexes 0 to 14 below follow this list rather than
        // the table's physical order.
        ArrayList<EnVivo> envivoList = new ArrayList<EnVivo>();
        // Select All Query
        String selectQuery = "SELECT  " + ENVIVO_ID_PARTIDO + ", "
                + ENVIVO_TIEMPO + ", "
                + ENVIVO_TORNEO + ", "
                + ENVIVO_DETALLE_URL + ", "
                + ENVIVO_ID_EQUIPO_LOCAL + ", "
                + ENVIVO_NOMBRE_EQUIPO_LOCAL + ", "
                + ENVIVO_ID_EQUIPO_VISITANTE + ", "
                + ENVIVO_NOMBRE_EQUIPO_VISITANTE + ", "
                + ENVIVO_PT_LOCAL + ", "
                + ENVIVO_PT_VISITANTE + ", "
                + ENVIVO_ST_LOCAL + ", "
                + ENVIVO_ST_VISITANTE + ", "
                + ENVIVO_LOCAL + ", "
                + ENVIVO_VISITANTE + ", "
                + ENVIVO_CULMINADO
                + " FROM " + TABLE_ENVIVO;

        SQLiteDatabase db = this.getWritableDatabase();

        // When the handle is not open, returns EnVivoFunctions.instance().envivo instead of
        // reading rows.
        if (!db.isOpen())
            envivoList = EnVivoFunctions.instance().envivo;
        else {
            Cursor cursor = db.rawQuery(selectQuery, null);

            // Looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                // Reads each column as a string by position. Reordering the SELECT list means
                // renumbering every getString index below to match.
                do {
                    EnVivo envivo = new EnVivo();
                    envivo.idPartido = cursor.getString(0);
                    envivo.tiempo = cursor.getString(1);
                    envivo.torneo = cursor.getString(2);
                    envivo.detalleURL = cursor.getString(3);
                    envivo.idEquipoLocal = cursor.getString(4);
                    envivo.nombreEquipoLocal = cursor.getString(5);
                    envivo.idEquipoVisitante = cursor.getString(6);
                    envivo.nombreEquipoVisitante = cursor.getString(7);
                    envivo.ptLocal = cursor.getString(8);
                    envivo.ptVisitante = cursor.getString(9);
                    envivo.stLocal = cursor.getString(10);
                    envivo.stVisitante = cursor.getString(11);
                    envivo.local = cursor.getString(12);
                    envivo.visitante = cursor.getString(13);
                    envivo.culminado = cursor.getString(14);

                    // Adding envivo to list
                    envivoList.add(envivo);
                } while (cursor.moveToNext());
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return envivoList;
    }

    // Getting All EnVivoDetalle By Id Partido
    public ArrayList<EnVivoDetalle> getAllEnVivoDetalleByIdPartido(String idPartido) {
        // Returns every detail row whose idPartido equals the argument as text. A null idPartido
        // cannot be bound as a selection argument, and Android rejects it with
        // IllegalArgumentException when the query runs.
        ArrayList<EnVivoDetalle> envivodetalleList = new ArrayList<EnVivoDetalle>();
        // Select All Query
        String selectQuery = "SELECT " + ENVIVODETALLE_ID_PARTIDO + ", "
                + ENVIVODETALLE_MINUTO + ", "
                + ENVIVODETALLE_EVENTO + ", "
                + ENVIVODETALLE_TITULO + ", "
                + ENVIVODETALLE_COMENTARIO
                + " FROM " + TABLE_ENVIVODETALLE
                + " WHERE " + ENVIVODETALLE_ID_PARTIDO + "=?";

        SQLiteDatabase db = this.getWritableDatabase();

        // When the handle is not open, returns the list held by EnVivoDetalleFunctions.instance(),
        // which is not filtered by idPartido here.
        if (!db.isOpen())
            envivodetalleList = EnVivoDetalleFunctions.instance().envivodetalle;
        else {
            Cursor cursor = db.rawQuery(selectQuery, new String[]{idPartido});

            // Looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                // Rows come back in whatever order SQLite yields them, with no ORDER BY. Any
                // ordering by minute is up to the caller.
                do {
                    EnVivoDetalle envivodetalle = new EnVivoDetalle();
                    envivodetalle.idpartido = cursor.getString(0);
                    envivodetalle.minuto = cursor.getString(1);
                    envivodetalle.evento = cursor.getString(2);
                    envivodetalle.titulo = cursor.getString(3);
                    envivodetalle.comentario = cursor.getString(4);

                    // Adding detalle to list
                    envivodetalleList.add(envivodetalle);
                } while (cursor.moveToNext());
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return envivodetalleList;
    }

    // Getting All Fixture By IdEquipo
    public ArrayList<Fixture> getAllFixtureByIdEquipo(String idEquipo) {
        // Selects a team's fixtures by the IdEquipo column, which is separate from the local and
        // visiting team ids. Only rows inserted with that idEquipo value match.
        ArrayList<Fixture> fixtureList = new ArrayList<Fixture>();
        // Select All Query
        String selectQuery = "SELECT " + FIXTURE_ID_FIXTURE + ", "
                + FIXTURE_NRO_FECHA + ", "
                + FIXTURE_ID_EQUIPO_LOCAL + ", "
                + FIXTURE_NOMBRE_EQUIPO_LOCAL + ", "
                + FIXTURE_ID_EQUIPO_VISITANTE + ", "
                + FIXTURE_NOMBRE_EQUIPO_VISITANTE + ", "
                + FIXTURE_LOCAL + ", "
                + FIXTURE_VISITANTE + ", "
                + FIXTURE_ESTADIO + ", "
                + FIXTURE_ES_TELEVISADO + ", "
                + FIXTURE_ARBITRO + ","
                + FIXTURE_HORA + ", "
                + FIXTURE_FECHA + ", "
                + FIXTURE_LEV + ", "
                + FIXTURE_FAVORITO + ", "
                + FIXTURE_IS_SEPARATOR + ", "
                + FIXTURE_ID_EQUIPO + ", "
                + FIXTURE_FECHA_TORNEO + ", "
                + FIXTURE_TORNEO
                + " FROM " + TABLE_FIXTURE
                + " WHERE " + FIXTURE_ID_EQUIPO + "=?";

        SQLiteDatabase db = this.getWritableDatabase();

        // When the handle is not open, returns FixtureFunctions.instance().fixtures as held, with
        // no filter by idEquipo.
        if (!db.isOpen())
            fixtureList = FixtureFunctions.instance().fixtures;
        else {
            Cursor cursor = db.rawQuery(selectQuery, new String[]{idEquipo});

            // Looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    Fixture fixture = new Fixture();
                    fixture.idFixture = cursor.getString(0);
                    fixture.nroFecha = cursor.getString(1);
                    fixture.idEquipoLocal = cursor.getString(2);
                    fixture.nombreEquipoLocal = cursor.getString(3);
                    fixture.idEquipoVisitante = cursor.getString(4);
                    fixture.nombreEquipoVisitante = cursor.getString(5);
                    fixture.local = cursor.getString(6);
                    fixture.visitante = cursor.getString(7);
                    fixture.estadio = cursor.getString(8);
                    fixture.esTelevisado = cursor.getString(9);
                    fixture.arbitro = cursor.getString(10);
                    fixture.hora = cursor.getString(11);
                    fixture.fecha = cursor.getString(12);
                    fixture.lev = cursor.getString(13);
                    fixture.favorito = cursor.getString(14);
                    // IsSeparator holds '1' or '0' as text, and getInt parses it to a number, so
                    // only a stored 1 gives true. NULL or any other value gives false.
                    fixture.isSeparator = (cursor.getInt(15) == 1);
                    fixture.idEquipo = cursor.getString(16);
                    fixture.fechaTorneo = cursor.getString(17);
                    fixture.torneo = cursor.getString(18);

                    // Adding fixture to list
                    fixtureList.add(fixture);
                } while (cursor.moveToNext());
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return fixtureList;
    }

    // Getting All Fixture By IdEquipo And FechaTorneo
    public ArrayList<Fixture> getAllFixtureByIdEquipoFechaTorneo(String idEquipo, String fechaTorneo, String torneo) {
        // All three filters must match exactly as text. For example, arguments "7", "3", "A"
        // return only rows whose idEquipo is "7", FechaTorneo is "3" and Torneo is "A".
        ArrayList<Fixture> fixtureList = new ArrayList<Fixture>();
        // Select All Query
        String selectQuery = "SELECT " + FIXTURE_ID_FIXTURE + ", "
                + FIXTURE_NRO_FECHA + ", "
                + FIXTURE_ID_EQUIPO_LOCAL + ", "
                + FIXTURE_NOMBRE_EQUIPO_LOCAL + ", "
                + FIXTURE_ID_EQUIPO_VISITANTE + ", "
                + FIXTURE_NOMBRE_EQUIPO_VISITANTE + ", "
                + FIXTURE_LOCAL + ", "
                + FIXTURE_VISITANTE + ", "
                + FIXTURE_ESTADIO + ", "
                + FIXTURE_ES_TELEVISADO + ", "
                + FIXTURE_ARBITRO + ","
                + FIXTURE_HORA + ", "
                + FIXTURE_FECHA + ", "
                + FIXTURE_LEV + ", "
                + FIXTURE_FAVORITO + ", "
                + FIXTURE_IS_SEPARATOR + ", "
                + FIXTURE_ID_EQUIPO + ", "
                + FIXTURE_FECHA_TORNEO + ", "
                + FIXTURE_TORNEO
                + " FROM " + TABLE_FIXTURE
                + " WHERE " + FIXTURE_ID_EQUIPO + "=? AND "
                + FIXTURE_FECHA_TORNEO + "=? AND "
                + FIXTURE_TORNEO + "=?";

        SQLiteDatabase db = this.getWritableDatabase();

        // Falls back to a different held list, fixturesFecha, than getAllFixtureByIdEquipo uses.
        if (!db.isOpen())
            fixtureList = FixtureFunctions.instance().fixturesFecha;
        else {
            // The three arguments bind in order to the three placeholders, so swapping fechaTorneo
            // and torneo in a call silently returns no rows.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{idEquipo, fechaTorneo, torneo});

            // Looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    Fixture fixture = new Fixture();
                    fixture.idFixture = cursor.getString(0);
                    fixture.nroFecha = cursor.getString(1);
                    fixture.idEquipoLocal = cursor.getString(2);
                    fixture.nombreEquipoLocal = cursor.getString(3);
                    fixture.idEquipoVisitante = cursor.getString(4);
                    fixture.nombreEquipoVisitante = cursor.getString(5);
                    fixture.local = cursor.getString(6);
                    fixture.visitante = cursor.getString(7);
                    fixture.estadio = cursor.getString(8);
                    fixture.esTelevisado = cursor.getString(9);
                    fixture.arbitro = cursor.getString(10);
                    fixture.hora = cursor.getString(11);
                    fixture.fecha = cursor.getString(12);
                    fixture.lev = cursor.getString(13);
                    fixture.favorito = cursor.getString(14);
                    // Same separator decoding as the other Fixture readers: a stored '1' is true,
                    // anything else is false.
                    fixture.isSeparator = (cursor.getInt(15) == 1);
                    fixture.idEquipo = cursor.getString(16);
                    fixture.fechaTorneo = cursor.getString(17);
                    fixture.torneo = cursor.getString(18);

                    // Adding fixture to list
                    fixtureList.add(fixture);
                } while (cursor.moveToNext());
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return fixtureList;
    }

    // Getting All Apuesta
    public ArrayList<Fixture> getAllApuesta() {
        // Reads the Apuesta table into Fixture objects, because the two tables share the same
        // nineteen-column layout.
        ArrayList<Fixture> apuestasList = new ArrayList<Fixture>();
        // Select All Query
        String selectQuery = "SELECT " + FIXTURE_ID_FIXTURE + ", "
                + FIXTURE_NRO_FECHA + ", "
                + FIXTURE_ID_EQUIPO_LOCAL + ", "
                + FIXTURE_NOMBRE_EQUIPO_LOCAL + ", "
                + FIXTURE_ID_EQUIPO_VISITANTE + ", "
                + FIXTURE_NOMBRE_EQUIPO_VISITANTE + ", "
                + FIXTURE_LOCAL + ", "
                + FIXTURE_VISITANTE + ", "
                + FIXTURE_ESTADIO + ", "
                + FIXTURE_ES_TELEVISADO + ", "
                + FIXTURE_ARBITRO + ","
                + FIXTURE_HORA + ", "
                + FIXTURE_FECHA + ", "
                + FIXTURE_LEV + ", "
                + FIXTURE_FAVORITO + ", "
                + FIXTURE_IS_SEPARATOR + ", "
                + FIXTURE_ID_EQUIPO + ", "
                + FIXTURE_FECHA_TORNEO + ", "
                + FIXTURE_TORNEO
                + " FROM " + TABLE_APUESTA;

        SQLiteDatabase db = this.getWritableDatabase();

        // Besides a closed handle, this also takes the fallback when inTransaction reports a
        // transaction open on the current thread, returning FixtureFunctions.instance().apuestas
        // instead of querying.
        if (!db.isOpen() || db.inTransaction())
            apuestasList = FixtureFunctions.instance().apuestas;
        else {
            Cursor cursor = db.rawQuery(selectQuery, null);

            // Looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    Fixture fixture = new Fixture();
                    fixture.idFixture = cursor.getString(0);
                    fixture.nroFecha = cursor.getString(1);
                    fixture.idEquipoLocal = cursor.getString(2);
                    fixture.nombreEquipoLocal = cursor.getString(3);
                    fixture.idEquipoVisitante = cursor.getString(4);
                    fixture.nombreEquipoVisitante = cursor.getString(5);
                    fixture.local = cursor.getString(6);
                    fixture.visitante = cursor.getString(7);
                    fixture.estadio = cursor.getString(8);
                    fixture.esTelevisado = cursor.getString(9);
                    fixture.arbitro = cursor.getString(10);
                    fixture.hora = cursor.getString(11);
                    fixture.fecha = cursor.getString(12);
                    fixture.lev = cursor.getString(13);
                    fixture.favorito = cursor.getString(14);
                    // Separator decoding identical to the Fixture readers: only a stored 1 becomes
                    // true.
                    fixture.isSeparator = (cursor.getInt(15) == 1);
                    fixture.idEquipo = cursor.getString(16);
                    fixture.fechaTorneo = cursor.getString(17);
                    fixture.torneo = cursor.getString(18);

                    // Adding apuesta to list
                    apuestasList.add(fixture);
                } while (cursor.moveToNext());
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return apuestasList;
    }

    // Getting All Posicion By IdTemporada
    public ArrayList<Posicion> getAllPosicionByIdTemporada(String idTemporada) {
        // Returns the standings rows for one season, matched as text on idTemporada. A null season
        // cannot be bound and fails when the query runs.
        ArrayList<Posicion> posicionList = new ArrayList<Posicion>();
        // Select All Query
        String selectQuery = "SELECT " + POSICION_ID_TABLA_POSICION + ", "
                + POSICION_ID_EQUIPO + ", "
                + POSICION_PUNTOS + ", "
                + POSICION_PJ + ", "
                + POSICION_GF + ", "
                + POSICION_GC + ", "
                + POSICION_DIF + ", "
                + POSICION_PG + ", "
                + POSICION_PE + ", "
                + POSICION_PP + ", "
                + POSICION_ID_TEMPORADA
                + " FROM " + TABLE_POSICION
                + " WHERE " + POSICION_ID_TEMPORADA + "=?";

        SQLiteDatabase db = this.getWritableDatabase();

        // When the handle is not open, returns PosicionFunctions.instance().posiciones as held,
        // with no season filter.
        if (!db.isOpen())
            posicionList = PosicionFunctions.instance().posiciones;
        else {
            Cursor cursor = db.rawQuery(selectQuery, new String[]{idTemporada});

            // Looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                // Every stat stays a string, exactly as stored. Ordering the table by points is
                // left to the caller.
                do {
                    Posicion posicion = new Posicion();
                    posicion.idTablaPosicion = cursor.getString(0);
                    posicion.idEquipo = cursor.getString(1);
                    posicion.puntos = cursor.getString(2);
                    posicion.PJ = cursor.getString(3);
                    posicion.GF = cursor.getString(4);
                    posicion.GC = cursor.getString(5);
                    posicion.Dif = cursor.getString(6);
                    posicion.PG = cursor.getString(7);
                    posicion.PE = cursor.getString(8);
                    posicion.PP = cursor.getString(9);
                    posicion.idTemporada = cursor.getString(10);

                    // Adding posicion to list
                    posicionList.add(posicion);
                } while (cursor.moveToNext());
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return posicionList;
    }

    // Getting All Acumulativo
    public ArrayList<Posicion> getAllAcumulativo() {
        // Reads every Acumulativo row without any season filter, using the same eleven positions
        // as the Posicion reader.
        ArrayList<Posicion> posicionList = new ArrayList<Posicion>();
        // Select All Query
        String selectQuery = "SELECT " + POSICION_ID_TABLA_POSICION + ", "
                + POSICION_ID_EQUIPO + ", "
                + POSICION_PUNTOS + ", "
                + POSICION_PJ + ", "
                + POSICION_GF + ", "
                + POSICION_GC + ", "
                + POSICION_DIF + ", "
                + POSICION_PG + ", "
                + POSICION_PE + ", "
                + POSICION_PP + ", "
                + POSICION_ID_TEMPORADA
                + " FROM " + TABLE_ACUMULATIVO;

        SQLiteDatabase db = this.getWritableDatabase();

        // Its fallback is the separate acumulativos list of PosicionFunctions.instance(), not the
        // posiciones list.
        if (!db.isOpen())
            posicionList = PosicionFunctions.instance().acumulativos;
        else {
            Cursor cursor = db
                    .rawQuery(selectQuery, null);

            // Looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    Posicion posicion = new Posicion();
                    posicion.idTablaPosicion = cursor.getString(0);
                    posicion.idEquipo = cursor.getString(1);
                    posicion.puntos = cursor.getString(2);
                    posicion.PJ = cursor.getString(3);
                    posicion.GF = cursor.getString(4);
                    posicion.GC = cursor.getString(5);
                    posicion.Dif = cursor.getString(6);
                    posicion.PG = cursor.getString(7);
                    posicion.PE = cursor.getString(8);
                    posicion.PP = cursor.getString(9);
                    posicion.idTemporada = cursor.getString(10);

                    // Adding posicion to list
                    posicionList.add(posicion);
                } while (cursor.moveToNext());
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return posicionList;
    }

    // Getting All Promedio
    public ArrayList<Promedio> getAllPromedio() {
        // Reads Promedio through SELECT *, so the indexes follow onCreate's order: idTablaPosicion
        // 0, idEquipo 1, Puntos 2, idTemporada 3.
        ArrayList<Promedio> promedioList = new ArrayList<Promedio>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_PROMEDIO;

        SQLiteDatabase db = this.getWritableDatabase();

        // When the handle is not open, returns PromedioFunctions.instance().promedios as held.
        if (!db.isOpen())
            promedioList = PromedioFunctions.instance().promedios;
        else {
            Cursor cursor = db.rawQuery(selectQuery, null);

            // Looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    Promedio promedio = new Promedio();
                    promedio.idTablaPosicion = cursor.getString(0);
                    promedio.idEquipo = cursor.getString(1);
                    promedio.puntos = cursor.getString(2);
                    promedio.idTemporada = cursor.getString(3);

                    // Adding promedio to list
                    promedioList.add(promedio);
                } while (cursor.moveToNext());
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return promedioList;
    }

    // Getting Environments
    public Environments getEnvironments() {
        // Starts from a freshly constructed Environments. If the table is empty, that object is
        // returned with none of its fields set here.
        Environments environments = new Environments();
        // Select All Query
        String selectQuery = "SELECT " + ENVIRONMENTS_FECHA_ACTUAL + ", "
                + ENVIRONMENTS_FECHA_ACTUAL_ELIMINATORIA + ", "
                + ENVIRONMENTS_HAY_PARTIDO + ", "
                + ENVIRONMENTS_REFRESH_PARTIDO + ", "
                + ENVIRONMENTS_TORNEO_ACTUAL
                + " FROM " + TABLE_ENVIRONMENTS;

        SQLiteDatabase db = this.getWritableDatabase();
        // When the handle is not open, the new object is replaced by the one held in
        // EnvironmentsFunctions.instance().
        if (!db.isOpen())
            environments = EnvironmentsFunctions.instance().environments;
        else {
            Cursor cursor = db.rawQuery(selectQuery, null);

            // Reading the first row
            if (cursor.moveToFirst()) {
                // Only the first row the query returns is read, and with no ORDER BY SQLite
                // decides which row that is. Extra rows from repeated insertarEnvironments calls
                // are ignored.
                environments.fechaActual = cursor.getString(0);
                environments.fechaActualEliminatoria = cursor.getString(1);
                environments.hayPartido = cursor.getString(2);
                environments.refreshPartido = cursor.getString(3);
                environments.torneoActual = cursor.getString(4);
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return environments;
    }

    // Getting Entorno
    public Entorno getEntorno() {
        // Returns a new Entorno left untouched when the table is empty, or the held
        // EntornoFunctions.instance().entorno when the handle is not open.
        Entorno entorno = new Entorno();
        // Select All Query
        String selectQuery = "SELECT " + ENTORNO_USER_NAME + ", "
                + ENTORNO_APP_NAME + ", "
                + ENTORNO_APP_VERSION + ", "
                + ENTORNO_DEVICE_ID + ", "
                + ENTORNO_DEVICE_VERSION + ", "
                + ENTORNO_DEVICE_BRAND + ", "
                + ENTORNO_DEVICE_MODEL + ", "
                + ENTORNO_DEVICE_API + ", "
                + ENTORNO_DEVICE_TYPE + ", "
                + ENTORNO_DEVICE_ACCOUNT + ", "
                + ENTORNO_TIME_ZONE
                + " FROM " + TABLE_ENTORNO;

        SQLiteDatabase db = this.getWritableDatabase();
        if (!db.isOpen())
            entorno = EntornoFunctions.instance().entorno;
        else {
            Cursor cursor = db.rawQuery(selectQuery, null);

            // Reading the first row
            if (cursor.moveToFirst()) {
                // Copies only the first row. modificarUserNameEntorno updates every row, so
                // UserName stays consistent even if several rows exist.
                entorno.userName = cursor.getString(0);
                entorno.appName = cursor.getString(1);
                entorno.appVersion = cursor.getString(2);
                entorno.deviceId = cursor.getString(3);
                entorno.deviceVersion = cursor.getString(4);
                entorno.deviceBrand = cursor.getString(5);
                entorno.deviceModel = cursor.getString(6);
                entorno.deviceApi = cursor.getString(7);
                entorno.deviceType = cursor.getString(8);
                entorno.deviceAccount = cursor.getString(9);
                entorno.timeZone = cursor.getString(10);
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return entorno;
    }

    // Getting Notificacion
    public ArrayList<Notificacion> getNotificacion() {
        // Returns at most five notifications, newest first, by descending _ID. For example, with
        // ids 1 to 8 stored, the rows come back in the order 8, 7, 6, 5, 4. Fewer rows than five
        // return them all.
        ArrayList<Notificacion> notificacionList = new ArrayList<Notificacion>();
        // Select All Query
        String selectQuery = "SELECT " + NOTIFICACION_TITULO + ", "
                + NOTIFICACION_MENSAJE + ", "
                + NOTIFICACION_FECHA
                + " FROM " + TABLE_NOTIFICACION
                + " ORDER BY " + NOTIFICACION_ID
                + " DESC LIMIT 5";

        SQLiteDatabase db = this.getWritableDatabase();

        // When the handle is not open, returns NotificacionFunctions.instance().notificaciones,
        // which this limit of five does not apply to.
        if (!db.isOpen())
            notificacionList = NotificacionFunctions.instance().notificaciones;
        else {
            Cursor cursor = db.rawQuery(selectQuery, null);

            // Looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    Notificacion notificacion = new Notificacion();
                    notificacion.titulo = cursor.getString(0);
                    notificacion.mensaje = cursor.getString(1);
                    notificacion.fecha = cursor.getString(2);

                    // Adding notificacion to list
                    notificacionList.add(notificacion);
                } while (cursor.moveToNext());
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return notificacionList;
    }

    // Getting Preferencia
    public Preferencia getPreferencia() {
        // Returns a new Preferencia left unset when the table is empty. ArrayEquipo and
        // ArrayNotificacion may read as null when insertarPreferencia was given empty strings.
        Preferencia preferencia = new Preferencia();
        // Select All Query
        String selectQuery = "SELECT " + PREFERENCIA_ARRAY_EQUIPO + ", "
                + PREFERENCIA_ARRAY_NOTIFICACION + ", "
                + PREFERENCIA_RECIBIR_NOTIFICACION + ", "
                + PREFERENCIA_SONAR + ", "
                + PREFERENCIA_VIBRAR
                + " FROM " + TABLE_PREFERENCIA;

        SQLiteDatabase db = this.getWritableDatabase();

        // When the handle is not open, returns the object held by PreferenciaFunctions.instance().
        if (!db.isOpen())
            preferencia = PreferenciaFunctions.instance().preferencia;
        else {
            Cursor cursor = db.rawQuery(selectQuery, null);

            // Reading the first row
            if (cursor.moveToFirst()) {
                // Reads the first row only. modificarPreferencia writes every row, so all rows
                // carry the same values after an update.
                preferencia.arrayEquipo = cursor.getString(0);
                preferencia.arrayNotificacion = cursor.getString(1);
                preferencia.recibirNotificacion = cursor.getString(2);
                preferencia.sonar = cursor.getString(3);
                preferencia.vibrar = cursor.getString(4);
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return preferencia;
    }

    // Getting All UsuarioRanking
    public ArrayList<Usuario> getAllUsuarioRanking() {
        // Lists the ranking rows, those whose UsuarioUno equals 0, compared as text because of the
        // column's TEXT affinity. The single row flagged 1 is read separately by getUsuarioUno.
        ArrayList<Usuario> usuariosList = new ArrayList<Usuario>();
        // Select All Query
        String selectQuery = "SELECT  " + USUARIO_TWUSER + ", "
                + USUARIO_PUNTOS + ", "
                + USUARIO_POSICION + ", "
                + USUARIO_POSICION_ANTERIOR + ", "
                + USUARIO_VARIACION + ", "
                + USUARIO_USUARIO_UNO
                + " FROM " + TABLE_USUARIO
                + " WHERE " + USUARIO_USUARIO_UNO + "=0";

        SQLiteDatabase db = this.getWritableDatabase();

        // When the handle is not open, returns UsuarioFunctions.instance().usuariosRanking as
        // held.
        if (!db.isOpen()) {
            usuariosList = UsuarioFunctions.instance().usuariosRanking;
        } else {
            Cursor cursor = db.rawQuery(selectQuery, null);

            // Looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                // No ORDER BY is used, so ranking order comes from the stored Posicion text or
                // from the caller, not from this query.
                do {
                    Usuario usuario = new Usuario();
                    usuario.twUser = cursor.getString(0);
                    usuario.puntos = cursor.getString(1);
                    usuario.posicion = cursor.getString(2);
                    usuario.posicionAnterior = cursor.getString(3);
                    usuario.variacion = cursor.getString(4);
                    usuario.usuarioUno = cursor.getString(5);

                    // Adding usuario to list
                    usuariosList.add(usuario);
                } while (cursor.moveToNext());
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return usuariosList;
    }

    // Getting UsuarioUno
    public Usuario getUsuarioUno() {
        // Reads at most one row with UsuarioUno equal to 1. LIMIT 1 means that if several rows are
        // flagged, only the first SQLite returns is used.
        Usuario usuario = new Usuario();
        // Select All Query
        String selectQuery = "SELECT  " + USUARIO_TWUSER + ", "
                + USUARIO_PUNTOS + ", "
                + USUARIO_POSICION + ", "
                + USUARIO_POSICION_ANTERIOR + ", "
                + USUARIO_VARIACION + ", "
                + USUARIO_USUARIO_UNO
                + " FROM " + TABLE_USUARIO
                + " WHERE " + USUARIO_USUARIO_UNO + "=1"
                + " LIMIT 1";

        SQLiteDatabase db = this.getWritableDatabase();

        if (!db.isOpen()) {
            // When the handle is not open, returns UsuarioFunctions.instance().usuarioUno.
            // Otherwise a new Usuario stays empty when no row is flagged.
            usuario = UsuarioFunctions.instance().usuarioUno;
        } else {
            Cursor cursor = db.rawQuery(selectQuery, null);

            // Reading the first row
            if (cursor.moveToFirst()) {
                usuario.twUser = cursor.getString(0);
                usuario.puntos = cursor.getString(1);
                usuario.posicion = cursor.getString(2);
                usuario.posicionAnterior = cursor.getString(3);
                usuario.variacion = cursor.getString(4);
                usuario.usuarioUno = cursor.getString(5);
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return usuario;
    }

    // Getting the nombre del equipo by idEquipo
    public String getNombreEquipoById(String idEquipo) {
        // Returns the team's Nombre, or null when no Equipo row has that id. If several rows share
        // the id, the first one returned wins.
        String nombre = null;
        String selectQuery = "SELECT " + EQUIPO_NOMBRE + " FROM " + TABLE_EQUIPO + " WHERE " + EQUIPO_ID_EQUIPO + " =?";
        // Unlike the list readers, this uses the readable database and has no closed-handle
        // fallback.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{idEquipo});

        // The boolean result is ignored, and getCount guards the read instead. With zero rows,
        // getString is never called on the unpositioned cursor.
        cursor.moveToFirst();

        if (cursor.getCount() > 0) {
            nombre = cursor.getString(0);
        }

        cursor.close();
        return nombre;
    }

    // Getting the nombre abreviado del equipo by idEquipo
    public String getNombreAbreviadoEquipoById(String idEquipo) {
        // Same lookup as getNombreEquipoById, but it returns NombreAbreviado, or null for an
        // unknown id.
        String nombre = null;
        String selectQuery = "SELECT " + EQUIPO_NOMBRE_ABREVIADO + " FROM " + TABLE_EQUIPO + " WHERE " + EQUIPO_ID_EQUIPO + " =?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{idEquipo});

        cursor.moveToFirst();

        if (cursor.getCount() > 0) {
            nombre = cursor.getString(0);
        }

        cursor.close();
        return nombre;
    }

    // Getting One EnVivo by IdPartido
    public EnVivo getEnVivoByIdPartido(String idPartido) {
        // Returns the first live-match row with that idPartido. If none exists, the returned
        // EnVivo has none of its fields set here, so callers should check idPartido for null.
        EnVivo envivo = new EnVivo();
        // Select All Query
        String selectQuery = "SELECT  " + ENVIVO_ID_PARTIDO + ", "
                + ENVIVO_TIEMPO + ", "
                + ENVIVO_TORNEO + ", "
                + ENVIVO_DETALLE_URL + ", "
                + ENVIVO_ID_EQUIPO_LOCAL + ", "
                + ENVIVO_NOMBRE_EQUIPO_LOCAL + ", "
                + ENVIVO_ID_EQUIPO_VISITANTE + ", "
                + ENVIVO_NOMBRE_EQUIPO_VISITANTE + ", "
                + ENVIVO_PT_LOCAL + ", "
                + ENVIVO_PT_VISITANTE + ", "
                + ENVIVO_ST_LOCAL + ", "
                + ENVIVO_ST_VISITANTE + ", "
                + ENVIVO_LOCAL + ", "
                + ENVIVO_VISITANTE + ", "
                + ENVIVO_CULMINADO
                + " FROM " + TABLE_ENVIVO + " WHERE " + ENVIVO_ID_PARTIDO + "=?";

        // No isOpen check or held-data fallback here, unlike getAllEnVivo.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{idPartido});

        if (cursor.moveToFirst()) {
            envivo.idPartido = cursor.getString(0);
            envivo.tiempo = cursor.getString(1);
            envivo.torneo = cursor.getString(2);
            envivo.detalleURL = cursor.getString(3);
            envivo.idEquipoLocal = cursor.getString(4);
            envivo.nombreEquipoLocal = cursor.getString(5);
            envivo.idEquipoVisitante = cursor.getString(6);
            envivo.nombreEquipoVisitante = cursor.getString(7);
            envivo.ptLocal = cursor.getString(8);
            envivo.ptVisitante = cursor.getString(9);
            envivo.stLocal = cursor.getString(10);
            envivo.stVisitante = cursor.getString(11);
            envivo.local = cursor.getString(12);
            envivo.visitante = cursor.getString(13);
            envivo.culminado = cursor.getString(14);
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return envivo;
    }

    // Getting equipos Count
    public int getEquipoRowCount() {
        // getCount makes the cursor step through every matching row and report how many there are;
        // the row data itself is thrown away. The same pattern is used by every count method
        // below.
        String countQuery = "SELECT  * FROM " + TABLE_EQUIPO;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int rowCount = cursor.getCount();
        cursor.close();
        return rowCount;
    }

    // Getting EnVivo Count
    public int getEnVivoRowCount() {
        // Counts all EnVivo rows, duplicates included, since the table has no key.
        String countQuery = "SELECT  * FROM " + TABLE_ENVIVO;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int rowCount = cursor.getCount();
        cursor.close();
        return rowCount;
    }

    // Getting EnVivoDetalle Count by IdPartido
    public int getEnVivoDetalleRowCountByIdPartido(String idPartido) {
        // Uses the same WHERE as getAllEnVivoDetalleByIdPartido, so while the table is unchanged
        // the count equals the size of that list.
        String countQuery = "SELECT  * FROM "
                + TABLE_ENVIVODETALLE + " WHERE "
                + ENVIVODETALLE_ID_PARTIDO + "=?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[]{idPartido});
        int rowCount = cursor.getCount();
        cursor.close();
        return rowCount;
    }

    // Getting Fixture Count
    public int getFixtureRowCount() {
        // Counts every Fixture row for all teams, unlike the filtered counts that follow.
        String countQuery = "SELECT  * FROM " + TABLE_FIXTURE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int rowCount = cursor.getCount();
        cursor.close();
        return rowCount;
    }

    // Getting Fixture Count by IdEquipo
    public int getFixtureRowCountByIdEquipo(String idEquipo) {
        // Uses the same filter as getAllFixtureByIdEquipo, so a result of zero means that reader
        // will return an empty list.
        String countQuery = "SELECT  * FROM "
                + TABLE_FIXTURE + " WHERE "
                + FIXTURE_ID_EQUIPO + "=?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[]{idEquipo});
        int rowCount = cursor.getCount();
        cursor.close();
        return rowCount;
    }

    // Getting Fixture Count by IdEquipo & FechaTorneo
    public int getFixtureRowCountByIdEquipoFechaTorneo(String idEquipo, String fechaTorneo, String torneo) {
        // Same three filters, bound in the same order, as getAllFixtureByIdEquipoFechaTorneo. The
        // argument order must match that reader for the counts to agree.
        String countQuery = "SELECT  * FROM "
                + TABLE_FIXTURE + " WHERE "
                + FIXTURE_ID_EQUIPO + "=? AND "
                + FIXTURE_FECHA_TORNEO + "=? AND "
                + FIXTURE_TORNEO + "=?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[]{idEquipo, fechaTorneo, torneo});
        int rowCount = cursor.getCount();
        cursor.close();
        return rowCount;
    }

    // Getting Apuesta Count
    public int getApuestaRowCount() {
        // Counts Apuesta rows. Unlike getAllApuesta, it does not skip the query while a
        // transaction is open.
        String countQuery = "SELECT  * FROM " + TABLE_APUESTA;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int rowCount = cursor.getCount();
        cursor.close();
        return rowCount;
    }

    // Getting Posicion Count by IdTemporada
    public int getPosicionRowCountByIdTemporada(String idTemporada) {
        // Counts standings rows for one season, matched as text, just as
        // getAllPosicionByIdTemporada does.
        String countQuery = "SELECT  * FROM " + TABLE_POSICION + " WHERE " + POSICION_ID_TEMPORADA + "=?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[]{idTemporada});
        int rowCount = cursor.getCount();
        cursor.close();
        return rowCount;
    }

    // Getting Promedio Count
    public int getPromedioRowCount() {
        // Counts all Promedio rows across seasons.
        String countQuery = "SELECT  * FROM " + TABLE_PROMEDIO;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int rowCount = cursor.getCount();
        cursor.close();
        return rowCount;
    }

    // Getting Environments Count
    public int getEnvironmentsRowCount() {
        // A result above 1 means insertarEnvironments ran more than once without a reset, and
        // getEnvironments then reads just one of those rows.
        String countQuery = "SELECT  * FROM " + TABLE_ENVIRONMENTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int rowCount = cursor.getCount();
        cursor.close();
        return rowCount;
    }

    // Getting Entorno Count
    public int getEntornoRowCount() {
        // Zero here means modificarUserNameEntorno would update nothing, so insertarEntorno is
        // still needed.
        String countQuery = "SELECT  * FROM " + TABLE_ENTORNO;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int rowCount = cursor.getCount();
        cursor.close();
        return rowCount;
    }

    // Getting Preferencia Count
    public int getPreferenciaRowCount() {
        // Zero means the next preference save must use insertarPreferencia, since
        // modificarPreferencia cannot create a row.
        String countQuery = "SELECT  * FROM " + TABLE_PREFERENCIA;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int rowCount = cursor.getCount();
        cursor.close();
        return rowCount;
    }

    // Getting Usuario Count
    public int getUsuarioRowCount() {
        // Counts both the ranking rows and any UsuarioUno rows together.
        String countQuery = "SELECT  * FROM " + TABLE_USUARIO;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int rowCount = cursor.getCount();
        cursor.close();
        return rowCount;
    }

    // Getting the first value of a field in a table
    public String getItem(String tableName, String fieldName) {
        // tableName and fieldName are spliced into the SQL text, not bound, so they must be
        // existing identifiers. An unknown name makes rawQuery throw SQLiteException.
        String fieldQuery = "SELECT " + fieldName + " FROM " + tableName;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(fieldQuery, null);
        // Returns the chosen field from the first row, or null for an empty table. With no ORDER
        // BY, which row counts as first is up to SQLite.
        String result = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return result;
    }

    // Resetting tables
    public void resetTables() {
        // Empties eleven of the thirteen tables; Usuario and Preferencia keep their rows. The
        // tables remain and the schema is not touched.
        SQLiteDatabase db = this.getWritableDatabase();
        // The deletes run one by one without a transaction. If one throws, the tables before it
        // are already empty, the ones after it are untouched, and the exception is only printed.
        try {
            db.delete(TABLE_EQUIPO, null, null);
            db.delete(TABLE_ENVIVODETALLE, null, null);
            db.delete(TABLE_ENVIVO, null, null);
            db.delete(TABLE_FIXTURE, null, null);
            db.delete(TABLE_POSICION, null, null);
            db.delete(TABLE_ACUMULATIVO, null, null);
            db.delete(TABLE_PROMEDIO, null, null);
            db.delete(TABLE_ENVIRONMENTS, null, null);
            db.delete(TABLE_ENTORNO, null, null);
            db.delete(TABLE_NOTIFICACION, null, null);
            db.delete(TABLE_APUESTA, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Resetting table
    public void resetTable(String tableName) {
        // Deletes every row of the named table. Nothing catches errors here, so an unknown table
        // name propagates as SQLiteException to the caller.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(tableName, null, null);
    }

    // Delete where
    public void deleteTableWhere(String tableName, String whereClause, String[] params) {
        // whereClause may hold ? placeholders filled in order from params. For example,
        // "idEquipo=?" with {"5"} removes that team's rows. A null whereClause deletes every row,
        // and any failure is printed and swallowed.
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.delete(tableName, whereClause, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
