package br.com.dina.ui;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
        /** 
         *Color del divisor.
           
           <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
           "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
           "<code>#<i>aarrggbb</i></code>".
           <p>Must be a reference to another
           resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
           or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".
                  
         */
        public static final int dividerColor=0x7f01000a;
        /** 
         *Drawable o color para utilizar como un divisor. Tenga en cuenta que si usted usa este atributo para un
         *Color, la altura de la línea se utiliza para la altura del divisor.
                
           <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
           "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
           "<code>#<i>aarrggbb</i></code>".
           <p>May be a reference to another resource, in the form
           "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>" or a
           theme attribute in the form
           "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
           <p>Must be a reference to a color resource in the form
           "<code>@[<i>package</i>:]color:<i>name</i></code>" or a theme
           color attribute in the form
           "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>"
           .
           <p>Must be a reference to another
           resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
           or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".
                  
         */
        public static final int dividerDrawable=0x7f01000d;
        /**  Margen inferior de la línea  */
        public static final int dividerMarginBottom=0x7f01000c;
        /**  Margen superior de la línea  */
        public static final int dividerMarginTop=0x7f01000b;
        /** 
         *Opcional.
         *El número de milisegundos de demora para iniciar la atenuación de marcas
         */
        public static final int fadeOutDelay=0x7f010003;
        /**  El número de milisegundos para la ejecución de la animación fundido  */
        public static final int fadeOutDuration=0x7f010004;
        /**  Imagen mostrada en la izquierda del texto principal de texto  */
        public static final int image=0x7f010002;
        /** 
         *Color para la tab
             
           <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
           "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
           "<code>#<i>aarrggbb</i></code>".
                  
         */
        public static final int lineColor=0x7f010006;
        /** 
         *Color de la tab seleccionada
             
           <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
           "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
           "<code>#<i>aarrggbb</i></code>".
           <p>Must be a reference to another
           resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
           or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".
                  
         */
        public static final int lineColorSelected=0x7f010007;
        /** 
         *Altura de la línea de separación (en píxeles)
                
         */
        public static final int lineHeight=0x7f010008;
        /** 
         *Altura de la tab seleccionada
                
         */
        public static final int lineHeightSelected=0x7f010009;
        /**  Color del texto de la tab seleccionada  */
        public static final int textColorSelected=0x7f010005;
        /**  Atributo de título  */
        public static final int title1=0x7f010000;
        /**  Atributo de subtítulo  */
        public static final int subtitle=0x7f010001;
        /**  Título del ActionBar  */
        public static final int title=0x7f01000e;
    }
    public static final class color {
        /**  dark border color inside rounded containers  */
        public static final int rounded_container_border=0x7f060000;
        /**  Base color for a button  */
        public static final int base_start_color_default=0x7f060001;
        /**  Base pressed color for a button  */
        public static final int base_end_color_default=0x7f060002;
        /**  Base color for a button  */
        public static final int base_start_color_pressed=0x7f060003;
        /**  Base pressed color for a button  */
        public static final int base_end_color_pressed=0x7f060004;
        /**  Text color for all kinds of buttons  */
        public static final int text_color_default=0x7f060005;
        /**  Text color for all kinds of buttons  */
        public static final int text_color_pressed=0x7f060006;
        /**  Color for a solid actionbar line  */
        public static final int actionbar_separator=0x7f060007;
        /**  Text color for actionbar items  */
        public static final int actionbar_title=0x7f060008;
        /**  Base color for actionbar  */
        public static final int actionbar_background_start=0x7f060009;
        /**  Pressed/Selected color for actionbar  */
        public static final int actionbar_background_end=0x7f06000a;
        /**  Base pressed color for item based on an button  */
        public static final int actionbar_background_item_pressed_start=0x7f06000b;
        /**  Pressed/Selected color for item based on an button  */
        public static final int actionbar_background_item_pressed_end=0x7f06000c;
        /**  Text color for selected tab  */
        public static final int tabMedium=0x7f06000d;
        /**  Text color for selected tab  */
        public static final int tabDark=0x7f06000e;
        /**  Color transparent  */
        public static final int tabTransparent=0x7f06000f;
        /**  Color list selector for tabs  */
        public static final int text_color_selector=0x7f060010;
    }
    public static final class dimen {
        /**  Height for the actionbar  */
        public static final int actionbar_height=0x7f080000;
        /**  Base item cell dimension for actionbar  */
        public static final int actionbar_item_height=0x7f080001;
        public static final int actionbar_item_width=0x7f080002;
        /**  Radius for rounded borders  */
        public static final int corner_radius=0x7f080003;
        /**  space between tabs  */
        public static final int tab_space=0x7f080005;
        /**  space between tabs  */
        public static final int tab_space_top=0x7f080004;
        /**  space for the indicator line bellow the tab label  */
        public static final int tab_space_plus1=0x7f080006;
        /**  space for the color line below the tab  */
        public static final int tab_space_bottom_line=0x7f080007;
        public static final int tab_space_unselected_top=0x7f080008;
    }
    public static final class drawable {
        public static final int abajo=0x7f020000;
        public static final int action_bar_info=0x7f020001;
        /**  Arrow drawable shown as a back indicator in the ActionBar  */
        public static final int actionbar_back_indicator=0x7f020002;
        /**  Base background drawable for actionbar  */
        public static final int actionbar_background=0x7f020003;
        public static final int actionbar_btn=0x7f020004;
        public static final int actionbar_btn_normal=0x7f020005;
        public static final int actionbar_btn_pressed=0x7f020006;
        public static final int amarilla=0x7f020007;
        public static final int arriba=0x7f020008;
        public static final int background_dots=0x7f020009;
        public static final int background_view_rounded_bottom=0x7f02000a;
        public static final int background_view_rounded_container=0x7f02000b;
        public static final int background_view_rounded_middle=0x7f02000c;
        public static final int background_view_rounded_single=0x7f02000d;
        public static final int background_view_rounded_top=0x7f02000e;
        public static final int button_text_color=0x7f02000f;
        public static final int calendario=0x7f020010;
        public static final int cambio=0x7f020011;
        public static final int checkbox_selector=0x7f020012;
        public static final int chevron=0x7f020013;
        public static final int chevron_default=0x7f020014;
        public static final int chevron_default_down=0x7f020015;
        public static final int chevron_white=0x7f020016;
        public static final int chevron_white_down=0x7f020017;
        public static final int contacts=0x7f020018;
        public static final int corner=0x7f020019;
        public static final int divider=0x7f02001a;
        public static final int dot=0x7f02001b;
        public static final int e1=0x7f02001c;
        public static final int e10=0x7f02001d;
        public static final int e11=0x7f02001e;
        public static final int e12=0x7f02001f;
        public static final int e13=0x7f020020;
        public static final int e14=0x7f020021;
        public static final int e15=0x7f020022;
        public static final int e16=0x7f020023;
        public static final int e17=0x7f020024;
        public static final int e18=0x7f020025;
        public static final int e19=0x7f020026;
        public static final int e2=0x7f020027;
        public static final int e20=0x7f020028;
        public static final int e21=0x7f020029;
        public static final int e22=0x7f02002a;
        public static final int e23=0x7f02002b;
        public static final int e24=0x7f02002c;
        public static final int e25=0x7f02002d;
        public static final int e3=0x7f02002e;
        public static final int e4=0x7f02002f;
        public static final int e5=0x7f020030;
        public static final int e6=0x7f020031;
        public static final int e7=0x7f020032;
        public static final int e8=0x7f020033;
        public static final int e9=0x7f020034;
        public static final int estadio34x34=0x7f020035;
        public static final int favourites=0x7f020036;
        public static final int gol=0x7f020037;
        public static final int groups=0x7f020038;
        public static final int ic_action_bar_info=0x7f020039;
        public static final int ic_action_compartir=0x7f02003a;
        public static final int ic_action_concurso=0x7f02003b;
        public static final int ic_action_concurso2=0x7f02003c;
        public static final int ic_action_concurso_dark=0x7f02003d;
        public static final int ic_action_feedback=0x7f02003e;
        public static final int ic_action_guardar=0x7f02003f;
        public static final int ic_action_listo=0x7f020040;
        public static final int ic_action_mas_info=0x7f020041;
        public static final int ic_action_multimedia_dark=0x7f020042;
        public static final int ic_action_multimedia_light=0x7f020043;
        public static final int ic_action_notificaciones=0x7f020044;
        public static final int ic_action_options=0x7f020045;
        public static final int ic_action_pyfutbol=0x7f020046;
        public static final int ic_action_refresh_dark=0x7f020047;
        public static final int ic_action_valorar=0x7f020048;
        public static final int ic_launcher=0x7f020049;
        public static final int ic_pulltorefresh_arrow=0x7f02004a;
        public static final int icon=0x7f02004b;
        public static final int igual=0x7f02004c;
        public static final int layout_bg=0x7f02004d;
        public static final int pull_to_refresh_header_background=0x7f02004e;
        public static final int pyf=0x7f02004f;
        public static final int radio=0x7f020050;
        public static final int radio_light=0x7f020051;
        public static final int roja=0x7f020052;
        public static final int segment_grey=0x7f020053;
        public static final int segment_grey_focus=0x7f020054;
        public static final int segment_grey_press=0x7f020055;
        public static final int segment_radio_grey_left=0x7f020056;
        public static final int segment_radio_grey_left_focus=0x7f020057;
        public static final int segment_radio_grey_left_press=0x7f020058;
        public static final int segment_radio_grey_middle=0x7f020059;
        public static final int segment_radio_grey_middle_focus=0x7f02005a;
        public static final int segment_radio_grey_middle_press=0x7f02005b;
        public static final int segment_radio_grey_right=0x7f02005c;
        public static final int segment_radio_grey_right_focus=0x7f02005d;
        public static final int segment_radio_grey_right_press=0x7f02005e;
        public static final int segment_radio_white_left=0x7f02005f;
        public static final int segment_radio_white_left_focus=0x7f020060;
        public static final int segment_radio_white_left_press=0x7f020061;
        public static final int segment_radio_white_middle=0x7f020062;
        public static final int segment_radio_white_middle_focus=0x7f020063;
        public static final int segment_radio_white_middle_press=0x7f020064;
        public static final int segment_radio_white_right=0x7f020065;
        public static final int segment_radio_white_right_focus=0x7f020066;
        public static final int segment_radio_white_right_press=0x7f020067;
        public static final int segment_white=0x7f020068;
        public static final int segment_white_focus=0x7f020069;
        public static final int shadow=0x7f02006a;
        public static final int silbato=0x7f02006b;
        public static final int splash=0x7f02006c;
        public static final int star=0x7f02006d;
        public static final int star_down=0x7f02006e;
        public static final int stub=0x7f02006f;
        public static final int tab_background=0x7f020070;
        public static final int tab_background_focused=0x7f020071;
        public static final int tab_background_normal=0x7f020072;
        public static final int tab_background_pressed=0x7f020073;
        public static final int tab_holo=0x7f020074;
        public static final int tab_icon_background=0x7f020075;
        public static final int tab_icon_background_focused=0x7f020076;
        public static final int tab_icon_background_normal=0x7f020077;
        public static final int tab_icon_background_pressed=0x7f020078;
        public static final int tab_selected_focused_holo=0x7f020079;
        public static final int tab_selected_holo=0x7f02007a;
        public static final int tab_selected_pressed_focused_holo=0x7f02007b;
        public static final int tab_selected_pressed_holo=0x7f02007c;
        public static final int tab_unselected_focused_holo=0x7f02007d;
        public static final int tab_unselected_holo=0x7f02007e;
        public static final int tab_unselected_pressed_focused_holo=0x7f02007f;
        public static final int tab_unselected_pressed_holo=0x7f020080;
        public static final int television34x34=0x7f020081;
        public static final int twitter=0x7f020082;
        public static final int video=0x7f020083;
    }
    public static final class id {
        /**  Text  */
        public static final int EditText=0x7f090086;
        public static final int ImageView01=0x7f090084;
        public static final int InnerRelativeLayout=0x7f090085;
        public static final int ProgressBar01=0x7f090071;
        /**  Item container ActionBar  */
        public static final int actionbar=0x7f09000d;
        /**  ActionBar actions placeholder  */
        public static final int actionbar_actions=0x7f090009;
        /**  Home item  */
        public static final int actionbar_home=0x7f090004;
        /**  Background container of home item  */
        public static final int actionbar_home_bg=0x7f090006;
        /**  ImageView for the home button  */
        public static final int actionbar_home_btn=0x7f090007;
        /**  TextView with an arrow for the home item  */
        public static final int actionbar_home_is_back=0x7f090008;
        /**  Logo in home item  */
        public static final int actionbar_home_logo=0x7f090005;
        /**  Individual item container  */
        public static final int actionbar_item=0x7f09000c;
        /**  Progress bar  */
        public static final int actionbar_progress=0x7f09000a;
        /**  Title in activity item  */
        public static final int actionbar_title=0x7f09000b;
        public static final int apuesta_fragment_list_button_panel=0x7f090012;
        public static final int apuesta_fragment_list_guardar=0x7f090013;
        public static final int apuesta_item_comodin_layout=0x7f090015;
        public static final int apuesta_item_contador_layout=0x7f090022;
        public static final int apuesta_item_contador_resta_local=0x7f090024;
        public static final int apuesta_item_contador_resta_visitante=0x7f090026;
        public static final int apuesta_item_contador_suma_local=0x7f090023;
        public static final int apuesta_item_contador_suma_visitante=0x7f090025;
        public static final int apuesta_item_empate_comodin=0x7f09001d;
        public static final int apuesta_item_equipo_local=0x7f09001c;
        public static final int apuesta_item_equipo_visitante=0x7f09001e;
        public static final int apuesta_item_favorito=0x7f090018;
        public static final int apuesta_item_imagen_equipo_local=0x7f090016;
        public static final int apuesta_item_imagen_equipo_visitante=0x7f09001a;
        public static final int apuesta_item_local=0x7f090017;
        public static final int apuesta_item_rb_empate=0x7f090020;
        public static final int apuesta_item_rb_local=0x7f09001f;
        public static final int apuesta_item_rb_visitante=0x7f090021;
        public static final int apuesta_item_visitante=0x7f090019;
        public static final int blackline=0x7f090010;
        public static final int buttonsContainer=0x7f090056;
        /**  Checkbox in item when in editable mode  */
        public static final int checkboxitem=0x7f09005b;
        /**  ImageView with the accessory type  */
        public static final int chevron=0x7f09005c;
        public static final int colorline=0x7f09000f;
        public static final int consurso_pyfutbol_layout_aceptar=0x7f090028;
        public static final int consurso_pyfutbol_layout_button_panel=0x7f090027;
        public static final int consurso_pyfutbol_layout_webView1=0x7f090029;
        public static final int cortosFrameList=0x7f09002a;
        public static final int cortos_item_avatar=0x7f09002b;
        public static final int cortos_item_message=0x7f09002d;
        public static final int cortos_item_username=0x7f09002c;
        /**  Title in divider  */
        public static final int divider_titulo=0x7f09002e;
        public static final int envivo_detalles_item_comentario=0x7f090031;
        public static final int envivo_detalles_item_imagen=0x7f09002f;
        public static final int envivo_detalles_item_minuto=0x7f090032;
        public static final int envivo_detalles_item_titulo=0x7f090030;
        public static final int envivo_resumen_item_fecha=0x7f090033;
        public static final int envivo_resumen_item_imagen_equipo_local=0x7f090034;
        public static final int envivo_resumen_item_imagen_equipo_visitante=0x7f09003c;
        public static final int envivo_resumen_item_local=0x7f090035;
        public static final int envivo_resumen_item_nombre_equipo_local=0x7f09003d;
        public static final int envivo_resumen_item_nombre_equipo_visitante=0x7f09003e;
        public static final int envivo_resumen_item_ptLocal=0x7f090036;
        public static final int envivo_resumen_item_ptVisitante=0x7f090037;
        public static final int envivo_resumen_item_stLocal=0x7f090038;
        public static final int envivo_resumen_item_stVisitante=0x7f090039;
        public static final int envivo_resumen_item_tiempo=0x7f09003a;
        public static final int envivo_resumen_item_visitante=0x7f09003b;
        /**  fixed tab  */
        public static final int fixed_icon_tabs=0x7f09004f;
        public static final int fixed_tabs=0x7f090051;
        public static final int fixture_item_arbitro=0x7f09004d;
        public static final int fixture_item_equipo_local=0x7f090044;
        public static final int fixture_item_equipo_visitante=0x7f090049;
        public static final int fixture_item_estadio=0x7f09004c;
        public static final int fixture_item_hora=0x7f090047;
        public static final int fixture_item_imagen_equipo_local=0x7f090043;
        public static final int fixture_item_imagen_equipo_visitante=0x7f09004a;
        public static final int fixture_item_imagen_estadio=0x7f09004b;
        public static final int fixture_item_imagen_silbato=0x7f09004e;
        public static final int fixture_item_imagen_television=0x7f090046;
        public static final int fixture_item_local=0x7f090045;
        public static final int fixture_item_visitante=0x7f090048;
        public static final int frame=0x7f090000;
        public static final int frameApuestaList=0x7f090014;
        public static final int frameList=0x7f09003f;
        public static final int frameRankingList=0x7f090082;
        public static final int image=0x7f090053;
        public static final int itemContainer=0x7f090057;
        public static final int itemCount=0x7f09005a;
        public static final int lytLocalVisitante=0x7f09001b;
        public static final int multimedia_item_descripcion=0x7f09005e;
        public static final int multimedia_item_fecha=0x7f09005f;
        public static final int multimedia_item_fuente=0x7f090060;
        public static final int multimedia_item_imagen=0x7f09005d;
        public static final int mywidget=0x7f090040;
        /**  ViewPager  */
        public static final int pager=0x7f090011;
        /**  Fixed tab  */
        public static final int pagerFixedTab=0x7f090052;
        public static final int picker1_imagen=0x7f090061;
        public static final int picker1_titulo=0x7f090062;
        public static final int picker2_seleccion=0x7f090063;
        public static final int picker2_subseleccion=0x7f090064;
        public static final int posiciones_item_Dif=0x7f09006b;
        public static final int posiciones_item_GC=0x7f09006a;
        public static final int posiciones_item_GF=0x7f090069;
        public static final int posiciones_item_PE=0x7f09006d;
        public static final int posiciones_item_PG=0x7f09006c;
        public static final int posiciones_item_PJ=0x7f090068;
        public static final int posiciones_item_PP=0x7f09006e;
        public static final int posiciones_item_PT=0x7f090067;
        public static final int posiciones_item_equipo=0x7f090066;
        public static final int posiciones_item_imagen_equipo=0x7f090065;
        public static final int posiciones_lista_titulos=0x7f09006f;
        public static final int promedios_item_PT=0x7f090075;
        public static final int promedios_item_equipo=0x7f090074;
        public static final int promedios_item_imagen_equipo=0x7f090073;
        public static final int promedios_lista_titulos=0x7f090076;
        public static final int pull_to_refresh_header=0x7f090077;
        public static final int pull_to_refresh_image=0x7f090079;
        public static final int pull_to_refresh_progress=0x7f090078;
        public static final int pull_to_refresh_text=0x7f09007a;
        public static final int pull_to_refresh_updated_at=0x7f09007b;
        public static final int ranking_item_imagen=0x7f09007d;
        public static final int ranking_item_imagen_variacion=0x7f090081;
        public static final int ranking_item_posicion=0x7f09007c;
        public static final int ranking_item_posicionAnterior=0x7f090080;
        public static final int ranking_item_puntos=0x7f09007f;
        public static final int ranking_item_twuser=0x7f09007e;
        public static final int relLayout1=0x7f090070;
        /**  Base sceen container  */
        public static final int screen=0x7f090003;
        public static final int scrollView=0x7f090001;
        /**  shadow  */
        public static final int shadow=0x7f090050;
        public static final int splash_background=0x7f090083;
        /**  RelativeLayout item that contains the text  */
        public static final int subtitle=0x7f090059;
        /**  Tabs Management  */
        public static final int swipey_tabs=0x7f09000e;
        /**  ListView in the fragment  */
        public static final int tableView=0x7f090002;
        public static final int tableView1=0x7f090041;
        public static final int tableView2=0x7f090042;
        /**  Text inside the button  */
        public static final int text=0x7f090054;
        /**  RelativeLayout item that contains the title  */
        public static final int title=0x7f090058;
        public static final int txtText=0x7f090072;
        public static final int viewsContainer=0x7f090055;
    }
    public static final class layout {
        /**  About layout  */
        public static final int about_layout=0x7f030000;
        /**  Layout for the actionbar  */
        public static final int actionbar=0x7f030001;
        /**  Layout for the activities in the the actionbar  */
        public static final int actionbar_item=0x7f030002;
        public static final int activity_swipey_tabs=0x7f030003;
        public static final int apuesta_fragment_list=0x7f030004;
        public static final int apuesta_item2=0x7f030005;
        public static final int concurso_pyfutbol_layout=0x7f030006;
        public static final int cortos_fragment_pager_list=0x7f030007;
        public static final int cortos_item=0x7f030008;
        /**  Divider behind tabs  */
        public static final int divider_layout=0x7f030009;
        public static final int envivo_detalles_item=0x7f03000a;
        public static final int envivo_detalles_list=0x7f03000b;
        public static final int envivo_resumen_item=0x7f03000c;
        public static final int envivo_resumen_list=0x7f03000d;
        public static final int estadisticas_list=0x7f03000e;
        public static final int fixture_item=0x7f03000f;
        public static final int fragment_fixed_icon_tab_pager=0x7f030010;
        /**  Fragment with a nested fixed pager  */
        public static final int fragment_fixed_tab_pager=0x7f030011;
        public static final int fragment_pager=0x7f030012;
        public static final int fragment_pager_list=0x7f030013;
        public static final int item=0x7f030014;
        public static final int list=0x7f030015;
        /**  Container for List Views  */
        public static final int list_container=0x7f030016;
        public static final int list_item_bottom=0x7f030017;
        public static final int list_item_middle=0x7f030018;
        public static final int list_item_single=0x7f030019;
        public static final int list_item_top=0x7f03001a;
        public static final int main=0x7f03001b;
        public static final int mas_list=0x7f03001c;
        public static final int miequipo_lazylist=0x7f03001d;
        public static final int multimedia_item=0x7f03001e;
        public static final int notificaciones_list=0x7f03001f;
        public static final int picker1=0x7f030020;
        public static final int picker2=0x7f030021;
        public static final int picker_fechas_layout=0x7f030022;
        public static final int posiciones_item=0x7f030023;
        public static final int posiciones_list=0x7f030024;
        public static final int progressbar_layout=0x7f030025;
        public static final int promedios_item=0x7f030026;
        public static final int promedios_list=0x7f030027;
        public static final int pull_to_refresh_header=0x7f030028;
        public static final int radio_list=0x7f030029;
        public static final int ranking_item=0x7f03002a;
        public static final int ranking_list=0x7f03002b;
        public static final int splash=0x7f03002c;
        /**  Fixed tab  */
        public static final int tab_fixed=0x7f03002d;
        /**  Fixed tab with icons  */
        public static final int tab_fixed_icon=0x7f03002e;
        /**  Tab customization  */
        public static final int tab_swipey=0x7f03002f;
        public static final int tabla1_list=0x7f030030;
        public static final int tv_list=0x7f030031;
        /**  Layout to inflate if the application uses uitableviews  */
        public static final int uitableview1_list_layout=0x7f030032;
        public static final int uitableview_activity=0x7f030033;
    }
    public static final class raw {
        public static final int pitazo=0x7f040000;
    }
    public static final class string {
        /**  about  */
        public static final int about_texto1=0x7f05000d;
        public static final int about_texto2=0x7f05000e;
        public static final int about_texto3=0x7f05000f;
        public static final int actionbar_activity_not_found=0x7f050006;
        public static final int already_registered=0x7f050020;
        public static final int app_name=0x7f050000;
        /**  pull to refresh  */
        public static final int pull_to_refresh_pull_label=0x7f050001;
        public static final int pull_to_refresh_refreshing_label=0x7f050003;
        public static final int pull_to_refresh_release_label=0x7f050002;
        public static final int pull_to_refresh_tap_label=0x7f050004;
        public static final int hello=0x7f050005;
        public static final int first=0x7f050007;
        public static final int app_version=0x7f050009;
        /**  Labels  */
        public static final int acumulativos=0x7f05001d;
        public static final int alert_dialog_comprobar_conexion=0x7f050010;
        public static final int alert_dialog_concurso_mensaje=0x7f05000c;
        public static final int alert_dialog_concurso_titulo=0x7f05000b;
        public static final int alert_dialog_ok=0x7f05000a;
        public static final int alert_dialog_servicio_no_disponible=0x7f050011;
        public static final int cargando=0x7f050012;
        public static final int detalles_del_partido=0x7f050015;
        /**  Errors  */
        public static final int empty_envivo_detalle=0x7f050019;
        public static final int error_config=0x7f05001f;
        public static final int error_de_conexion=0x7f050013;
        public static final int error_de_inicio=0x7f050014;
        /**  Others  */
        public static final int last=0x7f050008;
        public static final int fecha=0x7f050016;
        /**  Notifications  */
        public static final int gcm_deleted=0x7f050026;
        public static final int gcm_error=0x7f050024;
        public static final int gcm_message=0x7f050023;
        public static final int gcm_recoverable_error=0x7f050025;
        public static final int gcm_registered=0x7f050021;
        public static final int gcm_unregistered=0x7f050022;
        /**  Options  */
        public static final int options_clear=0x7f05002e;
        public static final int options_exit=0x7f05002f;
        public static final int options_register=0x7f05002c;
        public static final int options_unregister=0x7f05002d;
        public static final int posiciones=0x7f05001b;
        public static final int fixture=0x7f05001a;
        public static final int promedios=0x7f05001c;
        public static final int sin_conexion=0x7f05001e;
        /**  Server dialogs  */
        public static final int server_register_error=0x7f05002a;
        public static final int server_registered=0x7f050028;
        public static final int server_registering=0x7f050027;
        public static final int server_unregister_error=0x7f05002b;
        public static final int server_unregistered=0x7f050029;
        public static final int multimedia=0x7f050017;
        public static final int notificaciones=0x7f050018;
    }
    public static final class style {
        /**  ActionBar  */
        public static final int ActionBar=0x7f07000a;
        public static final int ActionBarHomeItem=0x7f07000c;
        public static final int ActionBarHomeLogo=0x7f07000d;
        public static final int ActionBarItem=0x7f07000b;
        public static final int ActionBarProgressBar=0x7f07000e;
        /**  General list and item styles  */
        public static final int UITableView=0x7f070000;
        public static final int content_page_large_count_text=0x7f070009;
        public static final int content_page_large_text=0x7f070007;
        public static final int content_page_small_text=0x7f070008;
        public static final int list_container=0x7f070001;
        public static final int list_item_bottom=0x7f070004;
        public static final int list_item_chevron=0x7f070006;
        public static final int list_item_middle=0x7f070003;
        public static final int list_item_single=0x7f070005;
        public static final int list_item_top=0x7f070002;
    }
    public static final class styleable {
        /** 
         *ActionBar
         *Atributos necesarios para el ActionBar utilizado en las  Activity
         *
         *ActionBar Attributes, this attributes are used in the actionbar layout.
                
         */
        public static final int[] ActionBar={0x7f01000e};
        /**
          *<p>This symbol is the offset where the {@link br.com.dina.ui.R.attr#title}
          *  attribute's value can be found in the {@link #ActionBar} array.
          * @attr name br.com.dina:title
        */
        public static final int ActionBar_title=0;
        /** 
         *Atributos
         *Los atributos necesarios para la lista y el diseño de los elementos de la  Activity
         *
         *uitableview_activity.xml Attributes that are used in layout styles
         *Attributes:
            title1: Attributo de título
            subtitle: Attributo de subtítulo
            image: Imagen mostrada en la izquierda del texto principal de texto
                
         */
        public static final int[] UIButton={0x7f010000, 0x7f010001, 0x7f010002};
        /**
          *<p>This symbol is the offset where the {@link br.com.dina.ui.R.attr#title1}
          *  attribute's value can be found in the {@link #UIButton} array.
          * @attr name br.com.dina:title1
        */
        public static final int UIButton_title1=0;
        /**
          *<p>This symbol is the offset where the {@link br.com.dina.ui.R.attr#subtitle}
          *  attribute's value can be found in the {@link #UIButton} array.
          * @attr name br.com.dina:subtitle
        */
        public static final int UIButton_subtitle=1;
        /**
          *<p>This symbol is the offset where the {@link br.com.dina.ui.R.attr#image}
          *  attribute's value can be found in the {@link #UIButton} array.
          * @attr name br.com.dina:image
        */
        public static final int UIButton_image=2;
        /** 
         *Atributos para Swipey Tabs
         */
        public static final int[] ViewPagerExtensions={0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d};
        /**
          *<p>This symbol is the offset where the {@link br.com.dina.ui.R.attr#fadeOutDelay}
          *  attribute's value can be found in the {@link #ViewPagerExtensions} array.
          *
          *Optional.
          *El número de milisegundos de demora para iniciar la atenuación de marcas
          * @attr name br.com.dina:fadeOutDelay
        */
        public static final int ViewPagerExtensions_fadeOutDelay=0;
        /**
          *<p>This symbol is the offset where the {@link br.com.dina.ui.R.attr#fadeOutDuration}
          *  attribute's value can be found in the {@link #ViewPagerExtensions} array.
          *
          * El número de milisegundos para la ejecución de la animación fundido
          * @attr name br.com.dina:fadeOutDuration
        */
        public static final int ViewPagerExtensions_fadeOutDuration=1;
        /**
          *<p>This symbol is the offset where the {@link br.com.dina.ui.R.attr#textColorSelected}
          *  attribute's value can be found in the {@link #ViewPagerExtensions} array.
          * @attr name br.com.dina:textColorSelected
        */
        public static final int ViewPagerExtensions_textColorSelected=2;
        /**
          *<p>This symbol is the offset where the {@link br.com.dina.ui.R.attr#lineColor}
          *  attribute's value can be found in the {@link #ViewPagerExtensions} array.
          * @attr name br.com.dina:lineColor
        */
        public static final int ViewPagerExtensions_lineColor=3;
        /**
          *<p>This symbol is the offset where the {@link br.com.dina.ui.R.attr#lineColorSelected}
          *  attribute's value can be found in the {@link #ViewPagerExtensions} array.
          * @attr name br.com.dina:lineColorSelected
        */
        public static final int ViewPagerExtensions_lineColorSelected=4;
        /**
          *<p>This symbol is the offset where the {@link br.com.dina.ui.R.attr#lineHeight}
          *  attribute's value can be found in the {@link #ViewPagerExtensions} array.
          *
          * @attr name br.com.dina:lineHeight
        */
        public static final int ViewPagerExtensions_lineHeight=5;
        /**
          *<p>This symbol is the offset where the {@link br.com.dina.ui.R.attr#lineHeightSelected}
          *  attribute's value can be found in the {@link #ViewPagerExtensions} array.
          *
          * @attr name br.com.dina:lineHeightSelected
        */
        public static final int ViewPagerExtensions_lineHeightSelected=6;
        /**
          *<p>This symbol is the offset where the {@link br.com.dina.ui.R.attr#dividerColor}
          *  attribute's value can be found in the {@link #ViewPagerExtensions} array.
          *
           <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
           "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
           "<code>#<i>aarrggbb</i></code>".
           <p>Must be a reference to another
           resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
           or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".
          * @attr name br.com.dina:dividerColor
        */
        public static final int ViewPagerExtensions_dividerColor=7;
        /**
          *<p>This symbol is the offset where the {@link br.com.dina.ui.R.attr#dividerMarginTop}
          *  attribute's value can be found in the {@link #ViewPagerExtensions} array.
          *		  Margen superior de la línea</p>
                                  <p>Must be a dimension value, which is a floating point number appended with a unit such as <code>"14.5sp"</code>.
Available units are: <code>px</code> (pixels), <code>dp</code> (density-independent pixels), <code>sp</code> (scale-independent pixels), <code>in</code> (inches), and <code>mm</code> (millimeters).</p>
          * @attr name br.com.dina:dividerMarginTop
        */
        public static final int ViewPagerExtensions_dividerMarginTop=8;
        /**
          *<p>This symbol is the offset where the {@link br.com.dina.ui.R.attr#dividerMarginBottom}
          *  attribute's value can be found in the {@link #ViewPagerExtensions} array.
          *		  Margen inferior de la línea</p>
                                  <p>Must be a dimension value, which is a floating point number appended with a unit such as <code>"14.5sp"</code>.
Available units are: <code>px</code> (pixels), <code>dp</code> (density-independent pixels), <code>sp</code> (scale-independent pixels), <code>in</code> (inches), and <code>mm</code> (millimeters).</p>
          * @attr name br.com.dina:dividerMarginBottom
        */
        public static final int ViewPagerExtensions_dividerMarginBottom=9;
        /**
          *<p>This symbol is the offset where the {@link br.com.dina.ui.R.attr#dividerDrawable}
          *  attribute's value can be found in the {@link #ViewPagerExtensions} array.
          *
          *Optional.
          * Drawable o color para utilizar como un divisor.
          *La altura de la línea se utiliza para la altura del divisor.
                
           <p>May be a reference to another resource, in the form
           "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>" or a
           theme attribute in the form
           "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
           <p>Must be a reference to another
           resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>"
           or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".
          * @attr name br.com.dina:dividerDrawable
        */
        public static final int ViewPagerExtensions_dividerDrawable=10;
    }
}
