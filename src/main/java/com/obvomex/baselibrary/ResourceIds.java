/*
 * Holds integer resource identifiers in one holder that cannot be instantiated, with one static
 * nested class per resource kind: drawables, strings, dimensions, colors, layouts, animations,
 * styles, menus, fonts, mipmaps, raw files, view ids and XML files. A caller names a value through
 * its group, for example ResourceIds.layout.activity_main, so one name can sit in several groups
 * with different numbers. Every field is a static final int set from a literal, which makes it a
 * compile-time constant that the compiler copies into each class that reads it. Nothing here is
 * mutable and there are no methods, so no call order applies.
 */
package com.obvomex.baselibrary;

/**
 * This class holds the resource IDs of the base library.
 */
public final class ResourceIds {

    /**
     * The constructor is private, so no code outside ResourceIds can create an instance, and final
     * on the class blocks subclasses. The nested groups are static, so reading any constant never
     * needs a ResourceIds object.
     */
    private ResourceIds() {}

    /**
     * Drawable resource IDs.
     */
    public static final class drawable {
        /**
         * The private constructor keeps drawable a pure namespace. Only code inside ResourceIds
         * could call it, and the class has no instance state to set up.
         */
        private drawable() {}

        /**
         * In this group the values rise strictly down the list, which is in name order, but they
         * skip numbers. This entry is 2131165304 and the next is 2131165306, so 2131165305 names
         * no drawable here. Code must not walk from one constant to another assuming each integer
         * in between is a listed drawable. Because the value is a compile-time constant, a class
         * compiled against it keeps the number it saw until that class is recompiled.
         */
        public static final int add_to_cart_product_listing_background = 2131165304;
        public static final int all_app_menu = 2131165306;
        public static final int all_apps_list_background = 2131165307;
        /**
         * Each light and dark pair is two separate constants with their own numbers, for example
         * bg_checkbox 2131165316 and bg_checkbox_dark 2131165317. Nothing in this class picks one
         * of the pair, so the reading code has to name the variant it wants.
         */
        public static final int bg_checkbox = 2131165316;
        public static final int bg_checkbox_dark = 2131165317;
        public static final int bg_circle = 2131165318;
        public static final int bg_radio_button = 2131165319;
        public static final int bg_radio_button_dark = 2131165320;
        public static final int bg_rewards = 2131165321;
        public static final int bg_rounded_corners = 2131165322;
        public static final int bg_solid_black_rounded = 2131165323;
        public static final int bg_write_review = 2131165324;
        public static final int btn_more = 2131165329;
        public static final int button_round = 2131165334;
        public static final int cart_products_background = 2131165336;
        public static final int checked = 2131165338;
        public static final int close_background = 2131165340;
        public static final int consent_button_background = 2131165362;
        public static final int consent_close_background = 2131165363;
        public static final int custom_checkbox = 2131165366;
        public static final int custom_progress = 2131165367;
        public static final int dr_divider_line = 2131165375;
        public static final int dumy_play_offline = 2131165376;
        public static final int gallery_indicator_selected = 2131165381;
        public static final int gallery_indicator_unselected = 2131165382;
        public static final int gallery_selector = 2131165383;
        public static final int iap_android = 2131165386;
        public static final int iap_ios = 2131165387;
        public static final int ic_add_to_cart = 2131165388;
        public static final int ic_address_profile = 2131165389;
        public static final int ic_all_reviews_star_empty = 2131165390;
        public static final int ic_all_reviews_star_full = 2131165391;
        public static final int ic_appear_settings = 2131165392;
        public static final int ic_applied_rewards = 2131165393;
        public static final int ic_arrow_down = 2131165396;
        public static final int ic_arrow_next = 2131165398;
        public static final int ic_arrow_without_root = 2131165399;
        public static final int ic_back_arrow = 2131165400;
        public static final int ic_back_product_details = 2131165401;
        public static final int ic_backforward = 2131165402;
        public static final int ic_bell_settings_notifications = 2131165403;
        public static final int ic_bookmark = 2131165404;
        public static final int ic_cancel = 2131165412;
        public static final int ic_cancel_popup_new = 2131165413;
        public static final int ic_cancel_rounded = 2131165414;
        public static final int ic_cart_add = 2131165415;
        public static final int ic_cart_empty = 2131165416;
        public static final int ic_cart_empty_dark = 2131165417;
        public static final int ic_cart_minus = 2131165418;
        public static final int ic_cart_product_details = 2131165419;
        public static final int ic_change_password_profile = 2131165420;
        public static final int ic_chat_profile_new = 2131165422;
        public static final int ic_chat_settings = 2131165423;
        public static final int ic_close = 2131165426;
        public static final int ic_coupons = 2131165427;
        public static final int ic_cross = 2131165428;
        public static final int ic_crossnew = 2131165429;
        public static final int ic_currency_settings = 2131165430;
        public static final int ic_delete_account_new = 2131165431;
        public static final int ic_discount = 2131165432;
        public static final int ic_discount_background = 2131165433;
        public static final int ic_dumy_review_star_grey = 2131165435;
        public static final int ic_dustbin = 2131165436;
        public static final int ic_edit = 2131165437;
        public static final int ic_elipse = 2131165438;
        public static final int ic_empty_cart_new = 2131165439;
        public static final int ic_empty_settings = 2131165440;
        public static final int ic_empty_settings_dark = 2131165441;
        public static final int ic_empty_wishlist = 2131165442;
        public static final int ic_empty_wishlist_dark = 2131165443;
        public static final int ic_facebook = 2131165444;
        public static final int ic_forward = 2131165446;
        public static final int ic_google = 2131165448;
        public static final int ic_group_5340 = 2131165449;
        public static final int ic_hamburg = 2131165450;
        public static final int ic_heart = 2131165451;
        public static final int ic_heart_product_details_selected = 2131165452;
        public static final int ic_heart_product_details_unselected = 2131165453;
        public static final int ic_heart_red = 2131165454;
        public static final int ic_language_settings = 2131165458;
        /**
         * These two launcher entries belong to the drawable group. The mipmap group further down
         * has its own ic_launcher at 2131689472, so drawable.ic_launcher_background and
         * mipmap.ic_launcher are different constants, even though their names share a prefix.
         */
        public static final int ic_launcher_background = 2131165459;
        public static final int ic_launcher_foreground = 2131165460;
        public static final int ic_location = 2131165463;
        public static final int ic_logout_profile_new = 2131165464;
        public static final int ic_map_marker = 2131165468;
        public static final int ic_menu_right = 2131165469;
        public static final int ic_menu_right_new = 2131165470;
        public static final int ic_menuup = 2131165471;
        public static final int ic_merge_app_list_icon = 2131165472;
        public static final int ic_minus = 2131165473;
        public static final int ic_more_profile = 2131165475;
        public static final int ic_more_settings = 2131165476;
        public static final int ic_my_apps = 2131165481;
        public static final int ic_new_review_empty_star = 2131165482;
        public static final int ic_new_review_full_star = 2131165483;
        public static final int ic_no_product_image = 2131165484;
        public static final int ic_no_products = 2131165485;
        public static final int ic_notification_popup_bell = 2131165486;
        public static final int ic_offline = 2131165488;
        public static final int ic_option = 2131165489;
        public static final int ic_order_empty = 2131165490;
        public static final int ic_order_empty_dark = 2131165491;
        public static final int ic_orders_profile_new = 2131165492;
        public static final int ic_password_hide = 2131165494;
        public static final int ic_password_show = 2131165495;
        public static final int ic_percentage = 2131165496;
        public static final int ic_plus = 2131165497;
        public static final int ic_plus_blue = 2131165498;
        public static final int ic_product_list_filter = 2131165499;
        public static final int ic_profile = 2131165500;
        public static final int ic_profile_dark = 2131165501;
        public static final int ic_profile_default = 2131165502;
        public static final int ic_push_notifications_settings = 2131165503;
        /**
         * There are six radio-button variants here, numbered 2131165504 to 2131165509: two checked
         * forms, each with a dark counterpart, plus the unchecked pair. The numbers follow name
         * order, not the checked and unchecked pairing. For example, ic_radio_checked_2_dark at
         * 2131165506 comes before ic_radio_checked_dark at 2131165507.
         */
        public static final int ic_radio_checked = 2131165504;
        public static final int ic_radio_checked_2 = 2131165505;
        public static final int ic_radio_checked_2_dark = 2131165506;
        public static final int ic_radio_checked_dark = 2131165507;
        public static final int ic_radio_unchecked = 2131165508;
        public static final int ic_radio_unchecked_dark = 2131165509;
        public static final int ic_refresh = 2131165510;
        public static final int ic_restore_purchase = 2131165511;
        public static final int ic_reviews_product_details = 2131165512;
        public static final int ic_reward_points = 2131165513;
        public static final int ic_rewards = 2131165514;
        public static final int ic_rewards_logo = 2131165515;
        public static final int ic_rewards_logo_dark = 2131165516;
        public static final int ic_rewards_new = 2131165517;
        public static final int ic_search = 2131165518;
        public static final int ic_search_close = 2131165520;
        public static final int ic_search_my_apps = 2131165521;
        public static final int ic_setting_profile_new = 2131165522;
        public static final int ic_settings = 2131165523;
        public static final int ic_share = 2131165524;
        public static final int ic_site_settings = 2131165525;
        public static final int ic_sort = 2131165526;
        public static final int ic_sort_new = 2131165527;
        public static final int ic_star = 2131165528;
        public static final int ic_star_half = 2131165529;
        public static final int ic_star_product_details = 2131165530;
        public static final int ic_star_reviews = 2131165531;
        public static final int ic_tick_black = 2131165532;
        public static final int ic_tnc_settings = 2131165533;
        public static final int ic_track_location = 2131165534;
        public static final int ic_user = 2131165535;
        public static final int ic_wishlist_added = 2131165537;
        public static final int ic_wishlist_profile = 2131165538;
        /**
         * The same name appears in the id group as img_cart, with the value 2131296649.
         * ResourceIds.drawable.img_cart is 2131165540, so always qualify the constant by its
         * group. A static import of both groups' members would make the bare name ambiguous.
         */
        public static final int img_cart = 2131165540;
        public static final int img_no_bookmark = 2131165541;
        public static final int img_no_bookmark_dark = 2131165542;
        public static final int img_no_internet = 2131165543;
        public static final int img_no_internet_dark = 2131165544;
        public static final int img_no_post = 2131165545;
        public static final int img_no_post_dark = 2131165546;
        public static final int img_offline_banner = 2131165547;
        public static final int img_offline_banner_2 = 2131165548;
        /**
         * Three separate constants share this stem: img_placeholder at 2131165549,
         * img_placeholder_dark at 2131165550 and img_placeholder_light at 2131165551. The plain
         * name is its own entry, not an alias of either suffixed one. The entries placeholder and
         * nc_placeholder_img further down are different values again.
         */
        public static final int img_placeholder = 2131165549;
        public static final int img_placeholder_dark = 2131165550;
        public static final int img_placeholder_light = 2131165551;
        public static final int img_timeout = 2131165552;
        public static final int img_timeout_dark = 2131165553;
        public static final int img_wish = 2131165554;
        public static final int in_stock_background = 2131165555;
        /**
         * Most of the menu drawables come as a plain and a _select pair with adjacent numbers, for
         * example menu_filter 2131165582 and menu_filter_select 2131165583. menu_app_grid and
         * menu_app_list have no _select partner in this list.
         */
        public static final int menu_app_grid = 2131165580;
        public static final int menu_app_list = 2131165581;
        public static final int menu_filter = 2131165582;
        public static final int menu_filter_select = 2131165583;
        public static final int menu_grid = 2131165584;
        public static final int menu_grid_select = 2131165585;
        public static final int menu_list = 2131165586;
        public static final int menu_list_select = 2131165587;
        public static final int menu_sort = 2131165590;
        public static final int menu_sort_select = 2131165591;
        public static final int nc_bookmark_select = 2131165631;
        public static final int nc_bookmark_unselect = 2131165632;
        public static final int nc_featured = 2131165633;
        public static final int nc_placeholder_img = 2131165634;
        public static final int nc_placeholder_img_2 = 2131165635;
        public static final int nc_placeholder_img_3 = 2131165636;
        public static final int nc_post_filter = 2131165637;
        public static final int nc_post_grid = 2131165638;
        public static final int nc_post_list = 2131165639;
        public static final int nc_post_sort = 2131165640;
        public static final int nc_search = 2131165641;
        public static final int nc_search_close = 2131165642;
        public static final int out_of_stock_background = 2131165659;
        public static final int page_code_border = 2131165660;
        public static final int placeholder = 2131165663;
        public static final int post_background = 2131165664;
        public static final int post_background2 = 2131165665;
        public static final int post_star = 2131165666;
        public static final int product_details_page_indicator_selected = 2131165668;
        public static final int product_details_page_indicator_unselected = 2131165669;
        public static final int red_circle_cart = 2131165670;
        public static final int rounded_dialog = 2131165671;
        public static final int search_background = 2131165672;
        public static final int search_background_title = 2131165673;
        public static final int search_background_title_dark = 2131165674;
        public static final int tab_selector_product_details = 2131165681;
        /**
         * At 2131165685 this is the highest value in the drawable group, while its named opposite,
         * checked, sits at 2131165338. Every drawable value falls between 2131165304 and
         * 2131165685, a band that no other group in this class uses.
         */
        public static final int unchecked = 2131165685;
    }

    /**
     * String resource IDs.
     */
    public static final class string {
        /**
         * The group name string is lower case, and Java names are case-sensitive, so
         * ResourceIds.string never clashes with java.lang.String. Each field in it is an int
         * identifier, not the text itself, so code that needs the text must resolve the number
         * elsewhere.
         */
        private string() {}

        /**
         * String values rise strictly down the list, from 2131886119 here to 2131886527 for
         * writeareview. The list is sorted by character code: add_to_cart comes before
         * additionalInfo because the underscore sorts before the letter i. No other group uses a
         * number in this band.
         */
        public static final int accept = 2131886119;
        public static final int add_to_cart = 2131886120;
        public static final int additionalInfo = 2131886121;
        public static final int app_name = 2131886126;
        public static final int cancel = 2131886147;
        public static final int chat_with_us = 2131886152;
        public static final int clear = 2131886153;
        public static final int close = 2131886155;
        public static final int close_app = 2131886156;
        public static final int confirm_change = 2131886179;
        public static final int consent_head = 2131886180;
        /**
         * The id group also declares consent_text, with the value 2131296463. This string constant
         * is 2131886181, so the two are not interchangeable even though the names match.
         */
        public static final int consent_text = 2131886181;
        public static final int continu = 2131886182;
        public static final int create = 2131886186;
        public static final int create_account = 2131886187;
        public static final int customer_reviews = 2131886189;
        public static final int delete_account_message = 2131886195;
        public static final int display_popup_settings = 2131886196;
        public static final int free_plan = 2131886221;
        public static final int hello_blank_fragment = 2131886229;
        public static final int iap_product_add_to_cart_error = 2131886232;
        public static final int in_stock = 2131886236;
        public static final int language = 2131886241;
        public static final int language_dialog_desc = 2131886242;
        public static final int logout = 2131886253;
        public static final int merge_apps = 2131886350;
        public static final int my_apps = 2131886415;
        public static final int out_of_stock = 2131886441;
        public static final int purge_cache = 2131886461;
        /**
         * The id group holds a push_notifications of its own, at 2131296934. This string entry at
         * 2131886462 is a different constant, so the group qualifier decides which one a caller
         * gets.
         */
        public static final int push_notifications = 2131886462;
        /**
         * ResourceIds.string.refresh is 2131886468, ResourceIds.id.refresh is 2131296944 and
         * drawable.ic_refresh is 2131165510. These are three distinct numbers behind similar
         * names.
         */
        public static final int refresh = 2131886468;
        public static final int search = 2131886476;
        /**
         * The same name exists in the id group at 2131297080. This string value is 2131886483.
         */
        public static final int settings = 2131886483;
        public static final int site = 2131886490;
        public static final int skip = 2131886491;
        public static final int sku = 2131886492;
        public static final int sortBy = 2131886494;
        public static final int terms_and_conditions_header = 2131886503;
        public static final int version = 2131886514;
        public static final int web_copy = 2131886519;
        public static final int web_open = 2131886521;
        public static final int web_share = 2131886522;
        public static final int writeareview = 2131886527;
    }

    /**
     * Dimension resource IDs.
     */
    public static final class dimen {
        /**
         * The private constructor keeps dimen a namespace with nothing to instantiate.
         */
        private dimen() {}

        /**
         * In this group the order of declaration does not follow the values. imageview_height at
         * 2131099806 is listed before _30sdp at 2131099648, and status_bar_height at 2131100418 is
         * the largest value. To find an entry by its value, search the whole group rather than
         * relying on its position.
         */
        public static final int imageview_height = 2131099806;
        public static final int imageview_width = 2131099807;
        /**
         * This field is read as ResourceIds.dimen._30sdp. Its value 2131099648 is the lowest in
         * the group, and _60sdp follows directly at 2131099649.
         */
        public static final int _30sdp = 2131099648;
        public static final int _60sdp = 2131099649;
        public static final int status_bar_height = 2131100418;

    }

    /**
     * Color resource IDs.
     */
    public static final class color {
        /**
         * The private constructor makes color a namespace only. No instance of it is ever needed
         * to read a field.
         */
        private color() {}

        /**
         * Color entries follow neither name order nor value order. The group's lowest value is
         * backcolor at 2131034141 and its highest is white_six at 2131034887, yet purple_200 at
         * 2131034857 is listed first. Don't assume that the entry after a given color has the next
         * number.
         */
        public static final int purple_200 = 2131034857;
        public static final int purple_500 = 2131034858;
        public static final int light_grey = 2131034243;
        public static final int rating_bar_primary = 2131034860;
        /**
         * purple_200, purple_500 and purple_700 take the consecutive values 2131034857, 2131034858
         * and 2131034859 in that order. However, purple_700 is declared after rating_bar_primary
         * at 2131034860, so the neighbouring lines do not show the numeric sequence.
         */
        public static final int purple_700 = 2131034859;
        public static final int light_grey_page = 2131034244;
        public static final int teal_200 = 2131034875;
        public static final int teal_700 = 2131034876;
        public static final int black = 2131034147;
        public static final int greyish = 2131034235;
        /**
         * The white variants are numbered by the spelling of their suffixes, not by the number
         * word in them. white_eight is 2131034884, white_nine is 2131034885, white_seven is
         * 2131034886 and white_six is 2131034887, which is alphabetical order. The suffix gives no
         * numeric rank among them.
         */
        public static final int white = 2131034883;
        public static final int white_six = 2131034887;
        public static final int black_four = 2131034148;
        public static final int white_seven = 2131034886;
        public static final int white_eight = 2131034884;
        public static final int backcolor = 2131034141;
        public static final int my_grey = 2131034842;
        public static final int background = 2131034142;
        public static final int black_three = 2131034149;
        public static final int butBlue = 2131034160;
        public static final int warm_grey_two = 2131034882;
        public static final int dark_pop_back = 2131034182;
        public static final int out_of_stock_text = 2131034846;
        /**
         * Stock status has entries in three groups: color.in_stock_text at 2131034239,
         * string.in_stock at 2131886236 and drawable.in_stock_background at 2131165555. Each is a
         * separate constant of its own kind.
         */
        public static final int in_stock_text = 2131034239;
        public static final int outline_button = 2131034847;
        public static final int my_black = 2131034841;
        public static final int white_nine = 2131034885;
        public static final int grey_1 = 2131034234;
    }

    /**
     * Layout resource IDs.
     */
    public static final class layout {
        /**
         * The private constructor keeps layout a namespace only.
         */
        private layout() {}

        /**
         * Layout values rise strictly down the list, from 2131492898 here to 2131493099 for
         * new_ams_slider_menu, with gaps. For example, 2131492899 between this entry and
         * ams_apps_grid_background is not a listed layout.
         */
        public static final int activity_main = 2131492898;
        public static final int ams_apps_grid_background = 2131492900;
        public static final int ams_apps_list_background = 2131492901;
        public static final int ams_bottom_bar = 2131492902;
        public static final int ams_button = 2131492903;
        public static final int ams_button_compose = 2131492904;
        public static final int ams_cart_compose_view = 2131492905;
        public static final int ams_cart_view = 2131492906;
        public static final int ams_category_layout = 2131492907;
        public static final int ams_category_menu = 2131492908;
        public static final int ams_change_password = 2131492909;
        public static final int ams_common_layout = 2131492910;
        /**
         * The id group also has an ams_compose_view, at 2131296342. layout.ams_compose_view is
         * 2131492911, so passing the layout constant where a view id is expected, or the other way
         * round, uses an unrelated number.
         */
        public static final int ams_compose_view = 2131492911;
        public static final int ams_compose_view_login = 2131492912;
        public static final int ams_consentview = 2131492913;
        public static final int ams_custom_pages = 2131492914;
        public static final int ams_detail_layout = 2131492915;
        public static final int ams_edit_profile = 2131492916;
        public static final int ams_filter_main_menu = 2131492917;
        public static final int ams_filter_sub_list = 2131492918;
        public static final int ams_filter_sub_menu = 2131492919;
        public static final int ams_float_view = 2131492920;
        public static final int ams_forgot_password_view = 2131492921;
        public static final int ams_fragment = 2131492922;
        public static final int ams_grid_gallery = 2131492923;
        public static final int ams_language_view = 2131492924;
        public static final int ams_login_view = 2131492925;
        public static final int ams_menu_compose_view_item = 2131492926;
        public static final int ams_menu_item_recycler = 2131492927;
        public static final int ams_menu_sub_item_recycler = 2131492928;
        public static final int ams_merge_apps = 2131492929;
        public static final int ams_merge_apps_list = 2131492930;
        public static final int ams_my_apps = 2131492931;
        public static final int ams_new_review = 2131492932;
        public static final int ams_page_button = 2131492933;
        public static final int ams_page_compose_list = 2131492934;
        public static final int ams_page_detail = 2131492935;
        public static final int ams_page_list = 2131492936;
        public static final int ams_page_menu = 2131492937;
        public static final int ams_post_compose = 2131492938;
        public static final int ams_post_compose2 = 2131492939;
        public static final int ams_post_list = 2131492940;
        public static final int ams_postlist_view = 2131492941;
        public static final int ams_postlist_view2 = 2131492942;
        public static final int ams_product_details = 2131492943;
        public static final int ams_product_gallery_view = 2131492944;
        public static final int ams_profile_view = 2131492945;
        public static final int ams_review = 2131492946;
        public static final int ams_setting_view = 2131492947;
        public static final int ams_setting_view_compose = 2131492948;
        public static final int ams_side_menu = 2131492949;
        public static final int ams_sub_side_menu = 2131492950;
        public static final int ams_tags_compose_layout = 2131492951;
        public static final int ams_titlebar_main = 2131492952;
        public static final int ams_web_view_main = 2131492953;
        public static final int ams_web_view_simple = 2131492954;
        public static final int ams_webview_iframe = 2131492955;
        public static final int ams_webview_titlebar = 2131492956;
        public static final int dumy_media_layout = 2131492979;
        public static final int fragment_a_m_s_custom_category = 2131492981;
        public static final int fragment_ams_page_sub_compose = 2131492982;
        public static final int fragment_ams_sub_view = 2131492983;
        public static final int fragment_bottom_sheet_dialog = 2131492987;
        public static final int layout_item_product_detail_photo = 2131493035;
        public static final int login_dialog = 2131493036;
        public static final int menu_post_grid = 2131493059;
        public static final int menu_post_list = 2131493060;
        public static final int menu_product_grid = 2131493061;
        public static final int menu_product_list = 2131493062;
        public static final int merge_layout = 2131493064;
        public static final int new_ams_slider_menu = 2131493099;
    }

    /**
     * Animation resource IDs.
     */
    public static final class anim {
        /**
         * The private constructor keeps anim a namespace only.
         */
        private anim() {}

        /**
         * This entry has the largest anim value, 2130772021, yet it is declared first. The other
         * five run from 2130771996 to 2130772000, with error_animation at 2130771998 sitting
         * between the enter pair and the exit pair. The declared order carries no numeric meaning.
         */
        public static final int two_cycle_interpolator = 2130772021;
        public static final int enter_from_left = 2130771996;
        public static final int enter_from_right = 2130771997;
        public static final int error_animation = 2130771998;
        public static final int exit_from_left = 2130771999;
        public static final int exit_from_right = 2130772000;

    }

    /**
     * Style resource IDs.
     */
    public static final class style {
        /**
         * The private constructor keeps style a namespace only.
         */
        private style() {}

        public static final int Theme_BaseLibrary = 2131952202;
        public static final int CustomTextInputLayout = 2131951910;
        public static final int RatingBar = 2131951981;
        /**
         * Because Java names are case-sensitive, popupMenuStyle1 at 2131952774 and PopupMenuStyle
         * at 2131951948 are different constants that differ by more than their first letter. Check
         * the exact case and the trailing digit when choosing one, because a near-miss still
         * compiles and gives another style's number.
         */
        public static final int popupMenuStyle1 = 2131952774;
        public static final int popupMenuStyle2 = 2131952775;
        public static final int PopupMenuStyle = 2131951948;
        public static final int PopupMenuTextStyle = 2131951949;
        public static final int AppBottomSheetDialogTheme = 2131951625;
        public static final int AppModalStyle = 2131951626;

    }

    /**
     * Menu resource IDs.
     */
    public static final class menu {
        /**
         * The private constructor keeps menu a namespace only.
         */
        private menu() {}

        /**
         * This is the only menu constant in the class. The string entries web_copy, web_open and
         * web_share are separate string identifiers, and nothing here ties them to this menu
         * value.
         */
        public static final int web_menu = 2131623936;

    }

    /**
     * Font resource IDs.
     */
    public static final class font {
        /**
         * The private constructor keeps font a namespace only.
         */
        private font() {}

        /**
         * The nine font values fill 2131230720 to 2131230728 with no gap. In value order they run
         * alphabetically: outfit_black, bold, extra_bold, extra_light, light, medium, regular,
         * semi_bold, thin. The declaration order differs, since outfit_extra_bold at 2131230722
         * and outfit_extra_light at 2131230723 are listed after outfit_semi_bold at 2131230727.
         */
        public static final int outfit_black = 2131230720;
        public static final int outfit_bold = 2131230721;
        public static final int outfit_light = 2131230724;
        public static final int outfit_medium = 2131230725;
        public static final int outfit_regular = 2131230726;
        public static final int outfit_semi_bold = 2131230727;
        public static final int outfit_extra_bold = 2131230722;
        public static final int outfit_thin = 2131230728;
        public static final int outfit_extra_light = 2131230723;

    }

    /**
     * Mipmap resource IDs.
     */
    public static final class mipmap {
        /**
         * The private constructor keeps mipmap a namespace only.
         */
        private mipmap() {}

        /**
         * The two mipmap values are 2131689472 and 2131689476, so the numbers between them are not
         * declared in this group.
         */
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_round = 2131689476;

    }

    /**
     * Raw resource IDs.
     */
    public static final class raw {
        /**
         * The private constructor keeps raw a namespace only. The group holds a single entry.
         */
        private raw() {}

        public static final int map_style = 2131820550;

    }

    /**
     * View resource IDs.
     */
    public static final class id {
        /**
         * The private constructor keeps id a namespace only. This is the largest group, and its
         * values run from 2131296263 to 2131297337.
         */
        private id() {}

        /**
         * Id entries are sorted by character code, with upper-case letters before lower-case ones
         * and the underscore between them, and the values rise strictly in that order. So
         * NoInternetText at 2131296263 comes first, btn_View at 2131296398 precedes btn_accept at
         * 2131296399, and relateWish at 2131296966 precedes relate_arrowback at 2131296967.
         */
        public static final int NoInternetText = 2131296263;
        public static final int acv_add_cart_background = 2131296329;
        public static final int adView = 2131296330;
        public static final int adViewBottom = 2131296331;
        public static final int ams_bottom = 2131296341;
        public static final int ams_compose_view = 2131296342;
        public static final int ams_home_container = 2131296345;
        public static final int ams_status = 2131296354;
        public static final int ams_title_bar = 2131296355;
        public static final int apply_coupon = 2131296363;
        public static final int arrow_linear = 2131296365;
        public static final int backgroundImage = 2131296373;
        public static final int bottomFragment = 2131296381;
        public static final int bottomMoreCompose = 2131296382;
        public static final int bottom_bar = 2131296384;
        public static final int bottom_borderview = 2131296385;
        public static final int bottom_card_view = 2131296386;
        public static final int browser = 2131296392;
        public static final int btn_View = 2131296398;
        public static final int btn_accept = 2131296399;
        public static final int btn_add_cart = 2131296400;
        public static final int btn_cancel = 2131296401;
        public static final int btn_checkout = 2131296402;
        public static final int btn_continue = 2131296403;
        public static final int cache1 = 2131296406;
        public static final int call_layout = 2131296409;
        public static final int cartText = 2131296413;
        public static final int categoryCompose = 2131296415;
        public static final int category_items_recycler2 = 2131296417;
        public static final int category_root = 2131296418;
        public static final int center_view = 2131296425;
        public static final int chat_compose = 2131296431;
        public static final int checkBoxItem = 2131296434;
        public static final int cl_details_parent = 2131296439;
        public static final int cl_parent = 2131296440;
        public static final int cl_product_image = 2131296441;
        public static final int composeProgressBar = 2131296449;
        public static final int composeProgressBarDetails = 2131296450;
        public static final int composeShimmerView = 2131296451;
        public static final int composeTagsMain = 2131296452;
        public static final int composeView1 = 2131296453;
        public static final int composeViewBack = 2131296454;
        public static final int composeViewButton = 2131296455;
        public static final int composeViewMain = 2131296456;
        public static final int composeViewSide = 2131296457;
        public static final int compose_view = 2131296458;
        public static final int consent_text = 2131296463;
        public static final int constPost = 2131296464;
        public static final int const_img_view = 2131296465;
        public static final int const_web_view = 2131296466;
        public static final int customPageRoot = 2131296485;
        public static final int cv_additional_info = 2131296489;
        public static final int cv_apply_coupon = 2131296491;
        public static final int cv_back = 2131296492;
        public static final int cv_cancel = 2131296493;
        public static final int cv_cart = 2131296494;
        public static final int cv_category_list = 2131296495;
        public static final int cv_discount = 2131296496;
        public static final int cv_item = 2131296497;
        public static final int cv_main = 2131296498;
        public static final int cv_merge = 2131296499;
        public static final int cv_post_percentage = 2131296500;
        public static final int cv_price_details = 2131296501;
        public static final int cv_redeem_rewards = 2131296502;
        public static final int cv_redeem_rewards1 = 2131296503;
        public static final int cv_reviews = 2131296504;
        public static final int cv_reward_points = 2131296505;
        public static final int cv_share = 2131296506;
        public static final int cv_wishlist = 2131296509;
        public static final int dataItemArrow = 2131296511;
        public static final int dataItemRightArrow = 2131296512;
        public static final int dataItemdownArrow = 2131296513;
        public static final int dataItemupArrow = 2131296514;
        public static final int editPwd = 2131296549;
        public static final int editText = 2131296550;
        public static final int edt_search = 2131296554;
        public static final int edt_search_bar = 2131296555;
        public static final int email_layout = 2131296557;
        public static final int et_email = 2131296566;
        public static final int et_password = 2131296567;
        public static final int et_product_quantity = 2131296568;
        public static final int fragmentwebView = 2131296587;
        public static final int g_maps = 2131296590;
        public static final int grid_root = 2131296597;
        public static final int grid_view_items = 2131296598;
        public static final int group_cart_tax = 2131296599;
        public static final int group_email = 2131296601;
        public static final int group_or = 2131296602;
        public static final int group_subtotal = 2131296603;
        public static final int heading_text = 2131296609;
        public static final int icon_container = 2131296620;
        public static final int imageBack = 2131296629;
        public static final int imageBack1 = 2131296630;
        public static final int imageBackButton = 2131296631;
        public static final int imageCross = 2131296632;
        public static final int imageCross1 = 2131296633;
        public static final int imageElipse = 2131296634;
        public static final int imageFrontBackButton = 2131296635;
        public static final int imageHamburger = 2131296636;
        public static final int imageHamburger1 = 2131296637;
        public static final int imageforwardButton = 2131296640;
        public static final int img_app_logo = 2131296644;
        public static final int img_apps_menu = 2131296645;
        public static final int img_bookmark = 2131296647;
        public static final int img_call = 2131296648;
        public static final int img_cart = 2131296649;
        public static final int img_clearSearch = 2131296651;
        public static final int img_close = 2131296652;
        public static final int img_close_drawer = 2131296653;
        public static final int img_close_rel = 2131296654;
        public static final int img_email = 2131296655;
        public static final int img_filter = 2131296657;
        public static final int img_flag = 2131296658;
        public static final int img_gallery = 2131296659;
        public static final int img_grid = 2131296660;
        public static final int img_grid_view = 2131296661;
        public static final int img_icon = 2131296662;
        public static final int img_list = 2131296663;
        public static final int img_logo = 2131296664;
        public static final int img_no_blog = 2131296665;
        public static final int img_no_internet = 2131296666;
        public static final int img_offline = 2131296667;
        public static final int img_post_star = 2131296668;
        public static final int img_profile = 2131296669;
        public static final int img_search = 2131296670;
        public static final int img_search_view = 2131296673;
        public static final int img_settings = 2131296674;
        public static final int img_share = 2131296675;
        public static final int img_sort = 2131296676;
        public static final int img_timeout = 2131296677;
        public static final int img_wish = 2131296678;
        public static final int iv_add_to_cart = 2131296690;
        public static final int iv_applied_rewards_cross = 2131296691;
        public static final int iv_apply_coupon = 2131296692;
        public static final int iv_back = 2131296693;
        public static final int iv_background = 2131296694;
        public static final int iv_cancel = 2131296695;
        public static final int iv_category = 2131296696;
        public static final int iv_coupon_discount = 2131296697;
        public static final int iv_empty_cart = 2131296699;
        public static final int iv_empty_details = 2131296700;
        public static final int iv_empty_product = 2131296701;
        public static final int iv_logo = 2131296703;
        public static final int iv_minus = 2131296704;
        public static final int iv_more_reviews = 2131296705;
        public static final int iv_no_internet = 2131296706;
        public static final int iv_plus = 2131296707;
        public static final int iv_product = 2131296708;
        public static final int iv_product_image_1 = 2131296709;
        public static final int iv_product_image_2 = 2131296710;
        public static final int iv_product_image_3 = 2131296711;
        public static final int iv_redeem_rewards = 2131296712;
        public static final int iv_redeem_rewards1 = 2131296713;
        public static final int iv_reward_points = 2131296714;
        public static final int iv_rewards_cancel = 2131296715;
        public static final int iv_rewards_next = 2131296716;
        public static final int iv_share = 2131296717;
        public static final int iv_wishlist = 2131296718;
        public static final int language_root = 2131296723;
        public static final int language_title_bar = 2131296724;
        public static final int lay_menu_categ_name = 2131296725;
        public static final int layout_button = 2131296727;
        public static final int layout_categories = 2131296728;
        public static final int layout_chat = 2131296729;
        public static final int layout_chat2 = 2131296730;
        public static final int layout_delete_account = 2131296731;
        public static final int layout_dialog_main = 2131296732;
        public static final int layout_grid = 2131296734;
        public static final int layout_language = 2131296735;
        public static final int layout_language1 = 2131296736;
        public static final int layout_language2 = 2131296737;
        public static final int layout_multisite = 2131296739;
        public static final int layout_multisite1 = 2131296740;
        public static final int layout_multisite2 = 2131296741;
        public static final int layout_push_notifications = 2131296743;
        public static final int layout_push_notifications1 = 2131296744;
        public static final int layout_push_notifications2 = 2131296745;
        public static final int layout_search = 2131296746;
        public static final int layout_terms = 2131296747;
        public static final int layout_terms2 = 2131296748;
        public static final int link = 2131296757;
        public static final int ll_ad_bottom = 2131296760;
        public static final int ll_ad_top = 2131296761;
        public static final int ll_add_quantity = 2131296762;
        public static final int ll_facebook = 2131296766;
        public static final int ll_google = 2131296767;
        public static final int ll_login_parent = 2131296768;
        public static final int ll_related_products = 2131296769;
        public static final int ll_reviews = 2131296770;
        public static final int ll_reviews_rating = 2131296771;
        public static final int ll_rewards = 2131296772;
        public static final int ll_sku = 2131296773;
        public static final int ll_social_logins = 2131296774;
        public static final int ll_subtract_quantity = 2131296775;
        public static final int ll_timeout = 2131296777;
        public static final int ll_write_review = 2131296778;
        public static final int mcv_facebook = 2131296809;
        public static final int mcv_google = 2131296810;
        public static final int menu_items_main = 2131296812;
        public static final int menu_items_recycler = 2131296813;
        public static final int menu_sub_recycler = 2131296815;
        public static final int multisite_items_recycler = 2131296851;
        public static final int nested_scroll_view = 2131296862;
        public static final int notifications_switch = 2131296874;
        public static final int pageComposeShimmer = 2131296890;
        public static final int pageRootView = 2131296891;
        public static final int page_items_recycler = 2131296892;
        public static final int pagesView = 2131296894;
        public static final int postCardView = 2131296909;
        public static final int postDateView = 2131296910;
        public static final int postDescView = 2131296911;
        public static final int postImageView = 2131296912;
        public static final int postListGridView1 = 2131296914;
        public static final int postListGridView2 = 2131296915;
        public static final int postView = 2131296916;
        public static final int post_main = 2131296917;
        public static final int post_view = 2131296918;
        public static final int post_view_list = 2131296919;
        public static final int products_view = 2131296925;
        /**
         * Near-identical spellings here are different constants. progressBar is 2131296927 and
         * progress_bar is 2131296930, while progressBarDetails sits at 2131296928 between them. A
         * typo that still names one of them compiles without error but refers to another view id.
         */
        public static final int progressBar = 2131296927;
        public static final int progressBarDetails = 2131296928;
        public static final int progress_bar = 2131296930;
        public static final int push_notifications = 2131296934;
        public static final int radio_button = 2131296938;
        public static final int rb_product_rating = 2131296940;
        public static final int recycler_my_apps = 2131296942;
        public static final int refresh = 2131296944;
        public static final int relPostCompose = 2131296945;
        public static final int rel_accept = 2131296946;
        public static final int rel_top = 2131296947;
        public static final int relateBack = 2131296948;
        public static final int relateBack1 = 2131296949;
        public static final int relateBookMark = 2131296950;
        public static final int relateCart = 2131296951;
        public static final int relateCenter = 2131296952;
        public static final int relateClear = 2131296953;
        public static final int relateClick = 2131296954;
        public static final int relateClick1 = 2131296955;
        public static final int relateCross = 2131296956;
        public static final int relateCross1 = 2131296957;
        public static final int relateEnd = 2131296958;
        public static final int relateFrontArrowback = 2131296959;
        public static final int relateHamburger = 2131296960;
        public static final int relateHamburger1 = 2131296961;
        public static final int relateOffline = 2131296962;
        public static final int relateOptions = 2131296963;
        public static final int relateProfile = 2131296964;
        public static final int relateSearch = 2131296965;
        public static final int relateWish = 2131296966;
        public static final int relate_arrowback = 2131296967;
        public static final int relate_arrowforward = 2131296968;
        public static final int relate_backforward = 2131296969;
        public static final int relate_search_bar = 2131296970;
        public static final int relate_search_clear = 2131296971;
        public static final int relate_search_icon = 2131296972;
        public static final int relateoptions = 2131296973;
        public static final int relativeComposeView = 2131296974;
        public static final int relativeComposeView1 = 2131296975;
        public static final int relativeFragment = 2131296976;
        public static final int relativeFragment1 = 2131296977;
        public static final int relativeToolbar1 = 2131296978;
        public static final int relativeTop = 2131296979;
        public static final int relative_button = 2131296980;
        public static final int relative_toolbar = 2131296981;
        public static final int rlParent = 2131296991;
        public static final int rl_back = 2131296992;
        public static final int rl_background_opacity = 2131296993;
        public static final int rl_cart = 2131296994;
        public static final int rl_cart_buttons = 2131296995;
        public static final int rl_cart_count = 2131296996;
        public static final int rl_close = 2131296997;
        public static final int rl_coupons = 2131296998;
        public static final int rl_empty_cart = 2131296999;
        public static final int rl_free_plan = 2131297000;
        public static final int rl_main_container = 2131297001;
        public static final int rl_main_product_image = 2131297002;
        /**
         * Several parent ids differ only in spelling: rl_parent is 2131297003, rlParent is
         * 2131296991, and cl_parent is 2131296440. Pick the exact one, because the compiler
         * accepts any of them.
         */
        public static final int rl_parent = 2131297003;
        public static final int rl_redeem_rewards = 2131297005;
        public static final int rl_share = 2131297006;
        public static final int root = 2131297007;
        public static final int rootMain = 2131297008;
        public static final int rootMainFilter = 2131297009;
        public static final int rootMenu = 2131297010;
        /**
         * rootView at 2131297011 and root_view at 2131297014 are separate ids, as are rootMain at
         * 2131297008 and root_main at 2131297012. The camel-case and underscore forms are never
         * aliases of each other.
         */
        public static final int rootView = 2131297011;
        public static final int root_main = 2131297012;
        public static final int root_view = 2131297014;
        public static final int rv_all_product_images = 2131297018;
        public static final int rv_applied_coupons = 2131297019;
        public static final int rv_cart_products = 2131297020;
        public static final int rv_primary_menu = 2131297021;
        public static final int rv_secondary_menu = 2131297022;
        public static final int rv_variations = 2131297023;
        public static final int scrollView1 = 2131297034;
        public static final int settings = 2131297080;
        public static final int share = 2131297082;
        public static final int share_layout = 2131297083;
        public static final int shimmerLay1 = 2131297087;
        public static final int shimmer_compose_view = 2131297088;
        public static final int shimmer_view_container = 2131297089;
        public static final int social_compose = 2131297106;
        public static final int subviewcontainer = 2131297134;
        /**
         * swipe_refresh follows at 2131297137, one above this camel-case swipeRefresh at
         * 2131297136. The two are distinct ids despite their matching words.
         */
        public static final int swipeRefresh = 2131297136;
        public static final int swipe_refresh = 2131297137;
        public static final int tab_layout = 2131297140;
        public static final int tagProgressBar = 2131297141;
        public static final int textLinear = 2131297159;
        public static final int til_email = 2131297174;
        public static final int til_password = 2131297175;
        public static final int timeout_root = 2131297177;
        public static final int title_bar_page = 2131297187;
        public static final int title_bar_profile = 2131297189;
        public static final int title_bar_swebview = 2131297191;
        public static final int title_webview = 2131297193;
        public static final int toolBarHeading = 2131297195;
        public static final int toolBarHeading1 = 2131297196;
        public static final int toolBarHeading2 = 2131297197;
        public static final int toolBarLinearHeading = 2131297198;
        public static final int top_card_view = 2131297201;
        public static final int top_layout = 2131297203;
        public static final int top_view_line = 2131297205;
        public static final int tv_app_name = 2131297216;
        public static final int tv_app_name1 = 2131297217;
        public static final int tv_applied_rewards = 2131297218;
        public static final int tv_apply_coupon = 2131297219;
        public static final int tv_cart = 2131297220;
        public static final int tv_cart_count = 2131297221;
        public static final int tv_cart_tax_amount = 2131297222;
        public static final int tv_cart_tax_head = 2131297223;
        public static final int tv_coupon_discount_amount = 2131297224;
        public static final int tv_coupon_heading = 2131297225;
        public static final int tv_customer_reviews = 2131297226;
        public static final int tv_discount_percent = 2131297227;
        public static final int tv_discount_percentage = 2131297228;
        public static final int tv_facebook = 2131297229;
        public static final int tv_filter = 2131297230;
        public static final int tv_forgot = 2131297231;
        public static final int tv_forgot_label = 2131297232;
        public static final int tv_forgot_message = 2131297233;
        public static final int tv_free_plan = 2131297234;
        public static final int tv_google = 2131297235;
        public static final int tv_header = 2131297236;
        public static final int tv_menu_categ_name = 2131297237;
        public static final int tv_menu_item_name = 2131297238;
        public static final int tv_new_price = 2131297239;
        public static final int tv_old_price = 2131297240;
        public static final int tv_or = 2131297241;
        public static final int tv_parent_menu_name = 2131297242;
        public static final int tv_price_heading = 2131297243;
        public static final int tv_product_title = 2131297244;
        public static final int tv_rating = 2131297245;
        public static final int tv_rating_count = 2131297246;
        public static final int tv_reviews = 2131297247;
        public static final int tv_reward_points = 2131297248;
        public static final int tv_rewards = 2131297249;
        public static final int tv_rewards_amount = 2131297250;
        public static final int tv_rewards_heading = 2131297251;
        public static final int tv_rewards_label = 2131297252;
        public static final int tv_sku_label = 2131297253;
        public static final int tv_sku_value = 2131297254;
        public static final int tv_sort = 2131297255;
        public static final int tv_stock = 2131297256;
        public static final int tv_stock_status = 2131297257;
        public static final int tv_subtotal_amount = 2131297258;
        public static final int tv_subtotal_heading = 2131297259;
        public static final int tv_tnc = 2131297260;
        public static final int tv_total_amount = 2131297261;
        public static final int tv_total_heading = 2131297262;
        public static final int tv_version_name = 2131297263;
        public static final int tv_version_text = 2131297264;
        public static final int tv_welcome = 2131297265;
        public static final int txtClear = 2131297266;
        public static final int txt_app_id = 2131297268;
        public static final int txt_app_name = 2131297269;
        public static final int txt_app_name_grid = 2131297270;
        public static final int txt_call = 2131297271;
        public static final int txt_cat = 2131297272;
        public static final int txt_cat_name = 2131297273;
        public static final int txt_chat = 2131297274;
        public static final int txt_create = 2131297275;
        public static final int txt_del_account = 2131297276;
        public static final int txt_email = 2131297277;
        public static final int txt_forgot_password_head = 2131297279;
        public static final int txt_language = 2131297280;
        public static final int txt_language_head = 2131297283;
        public static final int txt_logout = 2131297285;
        public static final int txt_multi_site_country = 2131297286;
        public static final int txt_multi_site_domain = 2131297287;
        public static final int txt_multi_site_head = 2131297288;
        public static final int txt_share = 2131297291;
        public static final int txt_site = 2131297292;
        public static final int txt_site_head = 2131297293;
        public static final int txt_skip = 2131297294;
        public static final int txt_technology = 2131297298;
        public static final int txt_terms = 2131297299;
        public static final int viewLines = 2131297309;
        public static final int viewProfile = 2131297310;
        public static final int viewProfile1 = 2131297311;
        public static final int view_additional_info = 2131297312;
        public static final int view_long_description = 2131297313;
        public static final int view_or_left = 2131297315;
        public static final int view_or_right = 2131297316;
        public static final int view_pager = 2131297317;
        public static final int view_product_images = 2131297318;
        public static final int view_recycler_bottom = 2131297319;
        public static final int view_related_products = 2131297320;
        public static final int view_reviews = 2131297321;
        public static final int view_rewards = 2131297322;
        public static final int view_short_description = 2131297323;
        public static final int view_variable_description = 2131297330;
        public static final int view_variations = 2131297331;
        public static final int webView_iframe = 2131297334;
        public static final int web_long_description = 2131297335;
        public static final int web_short_description = 2131297336;
        /**
         * At 2131297337 this is the highest id value. Every view id lies in a band that no other
         * group's numbers reach.
         */
        public static final int web_variable_description = 2131297337;
    }

    /**
     * XML resource IDs.
     */
    public static final class xml {
        /**
         * The private constructor keeps xml a namespace only.
         */
        private xml() {}

        /**
         * The three xml values are 2132082688, 2132082690 and 2132082693, the largest numbers in
         * this class. The integers between them are not declared here.
         */
        public static final int backup_rules = 2132082688;
        public static final int data_extraction_rules = 2132082690;
        public static final int provider_paths = 2132082693;
    }
}
