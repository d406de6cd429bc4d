package de.mibedex.blutdrucklog;

public final class R {
    private R() {}
    public static final class color {
        public static int accent = 2131034137;
        public static int border = 2131034146;
        public static int card_background = 2131034157;
        public static int card_tint = 2131034158;
        public static int chart_dia = 2131034214;
        public static int chart_grid = 2131034215;
        public static int chart_pulse = 2131034216;
        public static int chart_sys = 2131034213;
        public static int guide = 2131034167;
        public static int input_background = 2131034170;
        public static int primary = 2131034185;
        public static int primary_dark = 2131034186;
        public static int primary_light = 2131034189;
        public static int pulse_alert = 2131034217;
        public static int risk_green = 2131034221;
        public static int risk_orange = 2131034219;
        public static int risk_red = 2131034218;
        public static int risk_yellow = 2131034220;
        public static int save_button_text_selector = 2131034198;
        public static int screen_background = 2131034199;
        public static int text_inverse = 2131034210;
        public static int text_primary = 2131034211;
        public static int text_secondary = 2131034212;
        private color() {}
    }
    public static final class drawable {
        public static int bg_button_primary = 2131165263;
        public static int bg_button_secondary = 2131165264;
        public static int bg_card = 2131165265;
        public static int bg_card_tinted = 2131165266;
        public static int bg_fab_glossy_primary = 2131165267;
        public static int bg_fab_primary = 2131165268;
        public static int bg_help_button = 2131165269;
        public static int bg_input = 2131165270;
        public static int bg_pill_disabled = 2131165271;
        public static int bg_pill_primary = 2131165272;
        public static int bg_pill_secondary = 2131165273;
        public static int bg_save_button_selector = 2131165274;
        public static int ic_help_outline = 2131165289;
        public static int ic_launcher_foreground = 2131165290;
        private drawable() {}
    }
    public static final class id {
        public static int bloodPressureChart = 2131230916;
        public static int dateTimeText = 2131230795;
        public static int deleteAllButton = 2131230798;
        public static int deleteButton = 2131230799;
        public static int diastolicInput = 2131230801;
        public static int emptyText = 2131230805;
        public static int exportButton = 2131230809;
        public static int filter30Button = 2131230919;
        public static int filter7Button = 2131230918;
        public static int filterAllButton = 2131230920;
        public static int helpButton = 2131230813;
        public static int itemDate = 2131230824;
        public static int itemValues = 2131230825;
        public static int latestDate = 2131230827;
        public static int latestValues = 2131230828;
        public static int measurementCount = 2131230833;
        public static int measurementsList = 2131230834;
        public static int newMeasurementButton = 2131230839;
        public static int paypalCard = 2131230923;
        public static int pulseChart = 2131230917;
        public static int pulseInput = 2131230851;
        public static int saveButton = 2131230856;
        public static int speechButton = 2131230878;
        public static int speechStatus = 2131230879;
        public static int summaryAverage = 2131230922;
        public static int summaryCount = 2131230921;
        public static int systolicInput = 2131230886;
        public static int versionText = 2131230915;
        private id() {}
    }
    public static final class layout {
        public static int activity_chart = 2131427364;
        public static int activity_entry = 2131427356;
        public static int activity_help = 2131427357;
        public static int activity_history = 2131427358;
        public static int activity_main = 2131427359;
        public static int activity_support = 2131427365;
        public static int item_measurement = 2131427363;
        private layout() {}
    }
    public static final class mipmap {
        public static int ic_launcher = 2131492864;
        public static int ic_launcher_round = 2131492865;
        private mipmap() {}
    }
    public static final class plurals {
        public static int chart_measurement_count = 2131558403;
        public static int delete_all_message = 2131558400;
        public static int delete_all_success = 2131558401;
        public static int measurement_count = 2131558402;
        private plurals() {}
    }
    public static final class string {
        public static int all_local = 2131623963;
        public static int app_name = 2131623965;
        public static int cancel = 2131623973;
        public static int chart_average = 2131624049;
        public static int chart_no_average = 2131624050;
        public static int chart_no_data = 2131624051;
        public static int csv_header = 2131623974;
        public static int delete = 2131623975;
        public static int delete_all = 2131623976;
        public static int delete_all_confirm = 2131623977;
        public static int delete_all_title = 2131623978;
        public static int delete_measurement_title = 2131623979;
        public static int diastolic = 2131623980;
        public static int diastolic_label = 2131623981;
        public static int entry_hint = 2131623982;
        public static int entry_subtitle = 2131623983;
        public static int entry_title = 2131623984;
        public static int export_csv = 2131623985;
        public static int export_failed = 2131623986;
        public static int export_filename = 2131623987;
        public static int export_no_measurements = 2131623988;
        public static int export_success = 2131623989;
        public static int help_export_text = 2131623990;
        public static int help_export_title = 2131623991;
        public static int help_icon_description = 2131623992;
        public static int help_intro_text = 2131623993;
        public static int help_intro_title = 2131623994;
        public static int help_language_text = 2131623995;
        public static int help_language_title = 2131623996;
        public static int help_manual_text = 2131623997;
        public static int help_manual_title = 2131623998;
        public static int help_medical_text = 2131623999;
        public static int help_medical_title = 2131624000;
        public static int help_privacy_text = 2131624001;
        public static int help_privacy_title = 2131624002;
        public static int help_speech_text = 2131624003;
        public static int help_speech_title = 2131624004;
        public static int help_subtitle = 2131624005;
        public static int help_title = 2131624006;
        public static int help_version = 2131624007;
        public static int history = 2131624008;
        public static int history_subtitle = 2131624009;
        public static int invalid_diastolic = 2131624010;
        public static int invalid_pulse = 2131624011;
        public static int invalid_systolic = 2131624012;
        public static int last_measurement = 2131624013;
        public static int logo_description = 2131624014;
        public static int manual_entry_card_title = 2131624015;
        public static int measurement_values = 2131624016;
        public static int new_measurement = 2131624017;
        public static int new_measurement_short = 2131624018;
        public static int no_measurements = 2131624019;
        public static int plus_button_label = 2131624020;
        public static int pulse = 2131624021;
        public static int pulse_label = 2131624022;
        public static int save_measurement = 2131624023;
        public static int saved = 2131624024;
        public static int speech_action_label = 2131624026;
        public static int speech_busy = 2131624027;
        public static int speech_button = 2131624028;
        public static int speech_card_title = 2131624029;
        public static int speech_error = 2131624030;
        public static int speech_instruction = 2131624031;
        public static int speech_listening = 2131624032;
        public static int speech_listening_button = 2131624033;
        public static int speech_network_error = 2131624034;
        public static int speech_no_match = 2131624035;
        public static int speech_not_available = 2131624036;
        public static int speech_permission_required = 2131624037;
        public static int speech_processing = 2131624038;
        public static int speech_ready = 2131624039;
        public static int speech_start_failed = 2131624040;
        public static int speech_starting = 2131624041;
        public static int speech_timeout = 2131624042;
        public static int speech_values_not_found = 2131624043;
        public static int speech_values_not_found_with_text = 2131624044;
        public static int speech_values_recognized = 2131624045;
        public static int support_paypal_url = 2131624052;
        public static int systolic = 2131624047;
        public static int systolic_label = 2131624048;
        private string() {}
    }
    public static final class style {
        public static int Theme_BlutdruckLog = 2131689738;
        private style() {}
    }
    public static final class xml {
        public static int locales_config = 2131820544;
        private xml() {}
    }
}
