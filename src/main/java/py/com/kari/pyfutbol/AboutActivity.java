/*
 * Shows the about screen as a UITableView of fixed rows: a header with the app icon, name and
 * version, then three descriptive strings joined by newlines, then the contact, staff and
 * dedication rows. The environment singleton is loaded first because the header reads values from
 * it. The table is committed once, after every row has been added.
 */
package py.com.kari.pyfutbol;

import android.app.Activity;
import android.os.Bundle;

import br.com.dina.ui.model.BasicItem;
import br.com.dina.ui.widget.UITableView;

import py.com.kari.pyfutbol.library.EntornoFunctions;

public class AboutActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.about_layout);
    // Loads the environment values first, since the header row below reads appName and appVersion
    // from entorno.
    EntornoFunctions.instance().getAll(getApplicationContext(), false);
    UITableView tableView = (UITableView) findViewById(R.id.tableView);

    // Separates the lines inside one row's text.
    String lf = "\n";

    tableView.addBasicItem(R.drawable.pyf, EntornoFunctions.instance().entorno.appName, "Version " + EntornoFunctions.instance().entorno.appVersion, false);
         
    BasicItem basicItem1 = new BasicItem("", getString(R.string.about_texto1) + lf + getString(R.string.about_texto2) + lf + getString(R.string.about_texto3), false);
    tableView.addBasicItem(basicItem1);
    
    BasicItem basicItem2 = new BasicItem("Contacto", "e-mail: contacto@app-ejemplo.example" + lf + "twitter: @app_ejemplo", false);
    tableView.addBasicItem(basicItem2);

    BasicItem basicItem3 = new BasicItem("Staff", "Diseño: Ana Gómez" + lf + "twitter: @ana_ejemplo" + lf + "e-mail: ana@diseno.example" + lf + lf + 
                                                  "Desarrollo Android: Luis Benítez" + lf + "twitter: @luis_ejemplo" + lf + "email: luis@desarrollo.example" + lf + lf + 
                                                  "Producción Ejecutiva: Sofía Ramírez" + lf + "e-mail: sofia@produccion.example", false);
    tableView.addBasicItem(basicItem3);
    BasicItem basicItem4 = new BasicItem("", "Dedicado a la memoria de Rosa Medina", false);
    tableView.addBasicItem(basicItem4);
     
    // Called once, after all rows have been added.
    tableView.commit();
  }  
}
