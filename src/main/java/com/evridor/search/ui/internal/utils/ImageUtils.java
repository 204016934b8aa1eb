/*
 * Maps search category codes and suggestion match types to Android drawable resource ids, and
 * rounds chosen corners of a bitmap. Static initializers fill four tables once, when the class
 * loads: explore-shortcut icons, gray icons, white icons, and icons keyed by int match type. The
 * string lookups sort the caller's codes in place with ImageUtils$ValComparator and return the
 * drawable of the first code that is an exact key, so that ordering decides the winner when
 * several codes match. Each lookup has its own miss result: a default drawable, null, or 0.
 * getRoundedBitmap does not use the tables; it draws the source through an alpha mask.
 */
package com.evridor.search.ui.internal.utils;

import analytics.SearchCriteria;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.SparseIntArray;

import com.evridor.search.ui.R;
import com.evridor.search.ui.model.Interest;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds only static tables and static methods. No constructor is declared, so Java supplies a
 * public default one, but no method reads instance state. The tables are plain HashMaps and a
 * SparseIntArray written only during class initialization. Java's class-initialization rules make
 * those writes visible to any thread that later calls a method here, and nothing in this class
 * writes to them afterwards.
 */
public class ImageUtils {
    /**
     * Category code to gray icon resource id, read by getImageResourceByIconId and
     * getGrayImageResourceByCategory. Its keys match those of CategoryExplore except that it has
     * no B0051 and no movie key, so those two codes miss here even though the shortcut lookup
     * resolves them.
     */
    private static Map<String, Integer> CategoryImgMap      = new HashMap<String, Integer>();
    /**
     * Category code to white icon resource id, read only by getWhiteImageResourceByCategory. It
     * holds no B-prefixed codes, so a list made only of such codes gets 0 from the white lookup,
     * while the gray lookup returns an icon for B0001 through B0050.
     */
    private static Map<String, Integer> CategoryImgMapWhite = new HashMap<String, Integer>();
    /**
     * Category code to explore-shortcut icon, read only by getImageResourceIdForShortcut. It is
     * the largest table: the codes B0001 to B0051, the lettered category codes grouped below, and
     * the literal key movie.
     */
    private static Map<String, Integer> CategoryExplore     = new HashMap<String, Integer>();
    /**
     * Suggestion match type to icon, keyed by the int TYPE_ constants of SearchCriteria.
     * SparseIntArray stores primitive ints and get returns 0 for a missing key, which
     * getImageResourceByMatchType relies on for unmapped types.
     */
    private static SparseIntArray       SuggestTypeImgMap   = new SparseIntArray();

    /*
     * key: category id value: image resource id
     */
    static {
        // Each B-prefixed code gets its own drawable instead of sharing a generic one, unlike most
        // of the lettered codes below. Keys are compared by exact string equality, so case and
        // leading zeros matter: B1 or b0001 will not match B0001.
        CategoryExplore.put("B0001", R.drawable.ltk_suk_explore_ic_b0001_walmart);
        CategoryExplore.put("B0002", R.drawable.ltk_suk_explore_ic_b0002_starbucks);
        CategoryExplore.put("B0003", R.drawable.ltk_suk_explore_ic_b0003_mcdonalds);
        CategoryExplore.put("B0004", R.drawable.ltk_suk_explore_ic_b0004_home_depot);
        CategoryExplore.put("B0005", R.drawable.ltk_suk_explore_ic_b0005_target);
        CategoryExplore.put("B0006", R.drawable.ltk_suk_explore_ic_b0006_walgreens);
        CategoryExplore.put("B0007", R.drawable.ltk_suk_explore_ic_b0007_bank_of_america);
        CategoryExplore.put("B0008", R.drawable.ltk_suk_explore_ic_b0008_holiday_inn);
        CategoryExplore.put("B0009", R.drawable.ltk_suk_explore_ic_b0009_hampton_inn);
        CategoryExplore.put("B0010", R.drawable.ltk_suk_explore_ic_b0010_burger_king);
        CategoryExplore.put("B0011", R.drawable.ltk_suk_explore_ic_b0011_lowes);
        CategoryExplore.put("B0012", R.drawable.ltk_suk_explore_ic_b0012_subway);
        CategoryExplore.put("B0013", R.drawable.ltk_suk_explore_ic_b0013_dunkin_donuts);
        CategoryExplore.put("B0014", R.drawable.ltk_suk_explore_ic_b0014_taco_bell);
        CategoryExplore.put("B0015", R.drawable.ltk_suk_explore_ic_b0015_marriot);
        CategoryExplore.put("B0016", R.drawable.ltk_suk_explore_ic_b0016_costco);
        CategoryExplore.put("B0017", R.drawable.ltk_suk_explore_ic_b0017_sams_club);
        CategoryExplore.put("B0018", R.drawable.ltk_suk_explore_ic_b0018_best_buy);
        CategoryExplore.put("B0019", R.drawable.ltk_suk_explore_ic_b0019_wells_fargo);
        CategoryExplore.put("B0020", R.drawable.ltk_suk_explore_ic_b0020_pizza_hut);
        CategoryExplore.put("B0021", R.drawable.ltk_suk_explore_ic_b0021_auto_zone);
        CategoryExplore.put("B0022", R.drawable.ltk_suk_explore_ic_b0022_wendys);
        CategoryExplore.put("B0023", R.drawable.ltk_suk_explore_ic_b0023_dairy_queen);
        CategoryExplore.put("B0024", R.drawable.ltk_suk_explore_ic_b0024_ihop);
        CategoryExplore.put("B0025", R.drawable.ltk_suk_explore_ic_b0025_olive_garden);
        CategoryExplore.put("B0026", R.drawable.ltk_suk_explore_ic_b0026_dennys);
        CategoryExplore.put("B0027", R.drawable.ltk_suk_explore_ic_b0027_courtyard_marriot);
        CategoryExplore.put("B0028", R.drawable.ltk_suk_explore_ic_b0028_hyatt);
        CategoryExplore.put("B0029", R.drawable.ltk_suk_explore_ic_b0029_chickfil_a);
        CategoryExplore.put("B0030", R.drawable.ltk_suk_explore_ic_b0030_chase_bank);
        CategoryExplore.put("B0031", R.drawable.ltk_suk_explore_ic_b0031_applebees);
        CategoryExplore.put("B0032", R.drawable.ltk_suk_explore_ic_b0032_panera_bread);
        CategoryExplore.put("B0033", R.drawable.ltk_suk_explore_ic_b0033_staples);
        CategoryExplore.put("B0034", R.drawable.ltk_suk_explore_ic_b0034_wawa);
        CategoryExplore.put("B0035", R.drawable.ltk_suk_explore_ic_b0035_cvs_pharmacy);
        CategoryExplore.put("B0036", R.drawable.ltk_suk_explore_ic_b0036_cracker_barrel);
        CategoryExplore.put("B0037", R.drawable.ltk_suk_explore_ic_b0037_trader_joes);
        CategoryExplore.put("B0038", R.drawable.ltk_suk_explore_ic_b0038_barnes_noble);
        CategoryExplore.put("B0039", R.drawable.ltk_suk_explore_ic_b0039_kfc);
        CategoryExplore.put("B0040", R.drawable.ltk_suk_explore_ic_b0040_sonic);
        CategoryExplore.put("B0041", R.drawable.ltk_suk_explore_ic_b0041_bass_pro_shop);
        CategoryExplore.put("B0042", R.drawable.ltk_suk_explore_ic_b0042_red_lobster);
        CategoryExplore.put("B0043", R.drawable.ltk_suk_explore_ic_b0043_golden_corral);
        CategoryExplore.put("B0044", R.drawable.ltk_suk_explore_ic_b0044_waffle_house);
        CategoryExplore.put("B0045", R.drawable.ltk_suk_explore_ic_b0045_double_tree);
        CategoryExplore.put("B0046", R.drawable.ltk_suk_explore_ic_b0046_petsmart);
        CategoryExplore.put("B0047", R.drawable.ltk_suk_explore_ic_b0047_kroger);
        CategoryExplore.put("B0048", R.drawable.ltk_suk_explore_ic_b0048_ikea);
        CategoryExplore.put("B0049", R.drawable.ltk_suk_explore_ic_b0049_chipotle);
        CategoryExplore.put("B0050", R.drawable.ltk_suk_explore_ic_b0050_bed_bath_beyond);
        // B0051 appears only in this table. Neither CategoryImgMap nor CategoryImgMapWhite defines
        // it, so the gray and white lookups skip it and go on to the next code in the sorted list.
        CategoryExplore.put("B0051", R.drawable.ltk_suk_explore_ic_b0051_verizonwireless);
        
        
        
        
        // Restaurants and food
        CategoryExplore.put("AE",   R.drawable.ltk_suk_explore_ic_restaurants);
        // Only a few food subcodes get their own picture; the long run that follows gives the rest
        // the same generic drawable as AE. No lookup falls back to a prefix, so a subcode must be
        // listed here to get an icon. An unlisted code such as AEZZ is not matched to AE, and it
        // only gets a drawable if another code in the caller's array has one.
        CategoryExplore.put("AEC",  R.drawable.ltk_suk_explore_ic_bars_brewery);
        CategoryExplore.put("AEE",  R.drawable.ltk_suk_explore_ic_coffee_shops);
        CategoryExplore.put("AEF",  R.drawable.ltk_suk_explore_ic_fast_food);
        CategoryExplore.put("AEK",  R.drawable.ltk_suk_explore_ic_pizza);
        CategoryExplore.put("AEOC", R.drawable.ltk_suk_explore_ic_sushi);
        CategoryExplore.put("AEOF", R.drawable.ltk_suk_explore_ic_doughnuts);
        CategoryExplore.put("AEOX", R.drawable.ltk_suk_explore_ic_ice_cream);
        CategoryExplore.put("AEQJ", R.drawable.ltk_suk_explore_ic_wine_bar);
        // From here, individual subcodes repeat the AE drawable. They are needed because
        // getImageResourceIdForShortcut looks keys up verbatim. Deleting one of these lines makes
        // that code fall through to the next code in the caller's list, or to the default category
        // drawable.
        CategoryExplore.put("AEA",  R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEOA", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AED",  R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEG",  R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEH",  R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEJ",  R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEL",  R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEOD", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEM",  R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEYA", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEYC", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEYD", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEYE", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEYF", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEYG", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEYH", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEYI", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEYJ", R.drawable.ltk_suk_explore_ic_restaurants);
        // AEOG is put again further down with the doughnut drawable. HashMap.put replaces the
        // value, so this mapping is overwritten before the map is ever read, and only the later
        // line takes effect.
        CategoryExplore.put("AEOG", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEOH", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEOI", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEOJ", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEYK", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEYL", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEOK", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEYM", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEYN", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEYO", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEYP", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEYQ", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEOL", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEOM", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEON", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEOO", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEOP", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEOQ", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEOR", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEOS", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEOT", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEOU", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEOV", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEOW", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEOY", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEOZ", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEPA", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEPB", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEPC", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEPD", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEPF", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEPG", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEPI", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEPJ", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEPK", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEPL", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEPM", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEPO", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEPR", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEPS", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEPT", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEPU", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEPV", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEPX", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEPY", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEPZ", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEQA", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEQB", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEQC", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEQD", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEQE", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEQF", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEQG", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEQH", R.drawable.ltk_suk_explore_ic_restaurants);
        CategoryExplore.put("AEQI", R.drawable.ltk_suk_explore_ic_restaurants);
        // AEI shares the sushi drawable with AEOC. Several codes can map to one resource, so a
        // returned resource id does not tell which code matched.
        CategoryExplore.put("AEI",  R.drawable.ltk_suk_explore_ic_sushi);
        CategoryExplore.put("AEOE", R.drawable.ltk_suk_explore_ic_doughnuts);
        // This second put for AEOG runs after the earlier one in the same static block, so it wins
        // and AEOG resolves to the doughnut drawable. Reordering these lines or removing this one
        // changes the result to the restaurant drawable. The gray and white tables repeat the same
        // pair of puts, with the same outcome.
        CategoryExplore.put("AEOG", R.drawable.ltk_suk_explore_ic_doughnuts);
        CategoryExplore.put("AEPE", R.drawable.ltk_suk_explore_ic_doughnuts);


        // Hotel and motel
        CategoryExplore.put("AH",   R.drawable.ltk_suk_explore_ic_lodging);
        // Only campgrounds and skiing get their own drawables in the lodging group. The other AH
        // subcodes listed reuse the lodging drawable of AH.
        CategoryExplore.put("AHB",  R.drawable.ltk_suk_explore_ic_camp_grounds);
        CategoryExplore.put("AHD",  R.drawable.ltk_suk_explore_ic_skiing);
        CategoryExplore.put("AHA",  R.drawable.ltk_suk_explore_ic_lodging);
        CategoryExplore.put("AHC",  R.drawable.ltk_suk_explore_ic_lodging);
        CategoryExplore.put("AHG",  R.drawable.ltk_suk_explore_ic_lodging);
        CategoryExplore.put("AHH",  R.drawable.ltk_suk_explore_ic_lodging);

        // Shopping
        CategoryExplore.put("AK",   R.drawable.ltk_suk_explore_ic_shopping);
        // In the shopping group, book stores, grocery, hardware, liquor, music and sporting goods
        // have their own drawables. The remaining subcodes reuse either the shopping drawable or,
        // from AKX on, the grocery one.
        CategoryExplore.put("AKA",  R.drawable.ltk_suk_explore_ic_book_stores);
        CategoryExplore.put("AKD",  R.drawable.ltk_suk_explore_ic_grocery);
        CategoryExplore.put("AKN",  R.drawable.ltk_suk_explore_ic_hardware);
        CategoryExplore.put("AKO",  R.drawable.ltk_suk_explore_ic_liquor);
        CategoryExplore.put("AKQ",  R.drawable.ltk_suk_explore_ic_music);
        CategoryExplore.put("AKG",  R.drawable.ltk_suk_explore_ic_sporting_goods);
        CategoryExplore.put("AKC",  R.drawable.ltk_suk_explore_ic_shopping);
        CategoryExplore.put("AKH",  R.drawable.ltk_suk_explore_ic_shopping);
        CategoryExplore.put("AKI",  R.drawable.ltk_suk_explore_ic_shopping);
        CategoryExplore.put("AKF",  R.drawable.ltk_suk_explore_ic_shopping);
        CategoryExplore.put("AKK",  R.drawable.ltk_suk_explore_ic_shopping);
        CategoryExplore.put("AKL",  R.drawable.ltk_suk_explore_ic_shopping);
        CategoryExplore.put("AKM",  R.drawable.ltk_suk_explore_ic_shopping);
        CategoryExplore.put("AKP",  R.drawable.ltk_suk_explore_ic_shopping);
        CategoryExplore.put("AKV",  R.drawable.ltk_suk_explore_ic_shopping);
        // AKX, AKB, AKJ, AKS, AKT and AKU all share the grocery drawable with AKD, so any one of
        // them gives the same icon.
        CategoryExplore.put("AKX",  R.drawable.ltk_suk_explore_ic_grocery);
        CategoryExplore.put("AKB",  R.drawable.ltk_suk_explore_ic_grocery);
        CategoryExplore.put("AKJ",  R.drawable.ltk_suk_explore_ic_grocery);
        CategoryExplore.put("AKS",  R.drawable.ltk_suk_explore_ic_grocery);
        CategoryExplore.put("AKT",  R.drawable.ltk_suk_explore_ic_grocery);
        CategoryExplore.put("AKU",  R.drawable.ltk_suk_explore_ic_grocery);

        // Health care
        CategoryExplore.put("AN",   R.drawable.ltk_suk_explore_ic_health_care);
        // Dentists, optometrists and pharmacies get their own drawables. The four-letter ANE codes
        // are listed one by one because a lookup never shortens a code to find its parent ANE or
        // AN.
        CategoryExplore.put("ANA",  R.drawable.ltk_suk_explore_ic_dentists);
        CategoryExplore.put("ANO",  R.drawable.ltk_suk_explore_ic_optometrists);
        CategoryExplore.put("ANC",  R.drawable.ltk_suk_explore_ic_pharmacies);
        CategoryExplore.put("ANB",  R.drawable.ltk_suk_explore_ic_health_care);
        CategoryExplore.put("AND",  R.drawable.ltk_suk_explore_ic_health_care);
        CategoryExplore.put("ANE",  R.drawable.ltk_suk_explore_ic_health_care);
        CategoryExplore.put("ANEA", R.drawable.ltk_suk_explore_ic_health_care);
        CategoryExplore.put("ANEB", R.drawable.ltk_suk_explore_ic_health_care);
        CategoryExplore.put("ANEC", R.drawable.ltk_suk_explore_ic_health_care);
        CategoryExplore.put("ANED", R.drawable.ltk_suk_explore_ic_health_care);
        CategoryExplore.put("ANEE", R.drawable.ltk_suk_explore_ic_health_care);
        CategoryExplore.put("ANEF", R.drawable.ltk_suk_explore_ic_health_care);
        CategoryExplore.put("ANEH", R.drawable.ltk_suk_explore_ic_health_care);
        CategoryExplore.put("ANF",  R.drawable.ltk_suk_explore_ic_health_care);
        CategoryExplore.put("ANG",  R.drawable.ltk_suk_explore_ic_health_care);
        CategoryExplore.put("ANH",  R.drawable.ltk_suk_explore_ic_health_care);
        CategoryExplore.put("ANI",  R.drawable.ltk_suk_explore_ic_health_care);
        CategoryExplore.put("ANJ",  R.drawable.ltk_suk_explore_ic_health_care);
        CategoryExplore.put("ANM",  R.drawable.ltk_suk_explore_ic_health_care);
        CategoryExplore.put("ANN",  R.drawable.ltk_suk_explore_ic_health_care);
        // ANK and ANL reuse the optometrist drawable of ANO.
        CategoryExplore.put("ANK",  R.drawable.ltk_suk_explore_ic_optometrists);
        CategoryExplore.put("ANL",  R.drawable.ltk_suk_explore_ic_optometrists);

        // Entertainment
        CategoryExplore.put("AB",   R.drawable.ltk_suk_explore_ic_entertainment);
        // Entertainment has the most distinct icons. Four-letter codes such as ABAC, ABAA and ABAB
        // sit beside three-letter ones, and because matching is exact, ABA on its own has no entry
        // and misses.
        CategoryExplore.put("ABAC", R.drawable.ltk_suk_explore_ic_aquariums);
        CategoryExplore.put("ABT",  R.drawable.ltk_suk_explore_ic_bowling_alleys);
        CategoryExplore.put("ABB",  R.drawable.ltk_suk_explore_ic_casinos);
        CategoryExplore.put("ABC",  R.drawable.ltk_suk_explore_ic_conventions);
        CategoryExplore.put("ABU",  R.drawable.ltk_suk_explore_ic_fishing);
        CategoryExplore.put("ABD",  R.drawable.ltk_suk_explore_ic_golf_courses);
        CategoryExplore.put("ABS",  R.drawable.ltk_suk_explore_ic_live_theaters);
        CategoryExplore.put("ABE",  R.drawable.ltk_suk_explore_ic_movie_theaters);
        CategoryExplore.put("ABM",  R.drawable.ltk_suk_explore_ic_nightclubs);
        CategoryExplore.put("ABP",  R.drawable.ltk_suk_explore_ic_parks);
        CategoryExplore.put("ABX",  R.drawable.ltk_suk_explore_ic_race_tracks);
        CategoryExplore.put("ABJ",  R.drawable.ltk_suk_explore_ic_wineries);
        CategoryExplore.put("ABQ",  R.drawable.ltk_suk_explore_ic_zoos);
        CategoryExplore.put("ABN",  R.drawable.ltk_suk_explore_ic_entertainment);
        CategoryExplore.put("ABO",  R.drawable.ltk_suk_explore_ic_entertainment);
        CategoryExplore.put("ABR",  R.drawable.ltk_suk_explore_ic_entertainment);
        CategoryExplore.put("ABZ",  R.drawable.ltk_suk_explore_ic_entertainment);
        // ABAA, ABF and ABAB borrow the casino, convention and live theater drawables already used
        // by ABB, ABC and ABS.
        CategoryExplore.put("ABAA", R.drawable.ltk_suk_explore_ic_casinos);
        CategoryExplore.put("ABF",  R.drawable.ltk_suk_explore_ic_conventions);
        CategoryExplore.put("ABAB", R.drawable.ltk_suk_explore_ic_live_theaters);
        CategoryExplore.put("ABV",  R.drawable.ltk_suk_explore_ic_hunting);
        CategoryExplore.put("ABY",  R.drawable.ltk_suk_explore_ic_ice_skating);

        // Banks
        CategoryExplore.put("AAA",  R.drawable.ltk_suk_explore_ic_atms);
        // The bank group has no two-letter parent key. Only AAA through AAD are mapped: AAA to the
        // ATM drawable and the rest to the bank drawable.
        CategoryExplore.put("AAB",  R.drawable.ltk_suk_explore_ic_banks);
        CategoryExplore.put("AAC",  R.drawable.ltk_suk_explore_ic_banks);
        CategoryExplore.put("AAD",  R.drawable.ltk_suk_explore_ic_banks);

        // Government
        CategoryExplore.put("AFA",  R.drawable.ltk_suk_explore_ic_courts);
        // The government, transportation and personal services groups also have no two-letter
        // parent key. A lone AF, AL or AI finds no drawable, and the shortcut lookup falls back to
        // its default unless another code matches.
        CategoryExplore.put("AFG",  R.drawable.ltk_suk_explore_ic_fire_stations);
        CategoryExplore.put("AFB",  R.drawable.ltk_suk_explore_ic_libraries);
        CategoryExplore.put("AFC",  R.drawable.ltk_suk_explore_ic_police_stations);
        CategoryExplore.put("AFD",  R.drawable.ltk_suk_explore_ic_post_offices);
        CategoryExplore.put("AFE",  R.drawable.ltk_suk_explore_ic_schools);
        // AFE and AFF both show the schools drawable.
        CategoryExplore.put("AFF",  R.drawable.ltk_suk_explore_ic_schools);

        // Transportation
        CategoryExplore.put("ALA",  R.drawable.ltk_suk_explore_ic_airports);
        CategoryExplore.put("ALB",  R.drawable.ltk_suk_explore_ic_bus_stations);
        CategoryExplore.put("ALC",  R.drawable.ltk_suk_explore_ic_car_rentals);
        CategoryExplore.put("ALN",  R.drawable.ltk_suk_explore_ic_ferry_terminal);
        CategoryExplore.put("ALP",  R.drawable.ltk_suk_explore_ic_landmarks);
        CategoryExplore.put("ALE",  R.drawable.ltk_suk_explore_ic_parking);
        CategoryExplore.put("ALK",  R.drawable.ltk_suk_explore_ic_taxicabs);
        CategoryExplore.put("ALG",  R.drawable.ltk_suk_explore_ic_tourist_info);
        CategoryExplore.put("ALH",  R.drawable.ltk_suk_explore_ic_train_stations);
        // ALL and ALM map to the airport drawable, ALD and ALF to landmarks, and ALI, ALJ and ALO
        // to car rentals. Each of these shares an icon with a code listed above it.
        CategoryExplore.put("ALL",  R.drawable.ltk_suk_explore_ic_airports);
        CategoryExplore.put("ALM",  R.drawable.ltk_suk_explore_ic_airports);
        CategoryExplore.put("ALD",  R.drawable.ltk_suk_explore_ic_landmarks);
        CategoryExplore.put("ALF",  R.drawable.ltk_suk_explore_ic_landmarks);
        CategoryExplore.put("ALI",  R.drawable.ltk_suk_explore_ic_car_rentals);
        CategoryExplore.put("ALJ",  R.drawable.ltk_suk_explore_ic_car_rentals);
        CategoryExplore.put("ALO",  R.drawable.ltk_suk_explore_ic_car_rentals);


        // Personal services
        CategoryExplore.put("AIJ",  R.drawable.ltk_suk_explore_ic_barbers);
        // The personal service codes come in groups: AIK with barbers, AIB with mailing, AIY with
        // laundries, and AIU to AIX with worship. Only AIE has the generic personal services
        // drawable.
        CategoryExplore.put("AIF",  R.drawable.ltk_suk_explore_ic_laundries);
        CategoryExplore.put("AIG",  R.drawable.ltk_suk_explore_ic_mailing);
        CategoryExplore.put("AII",  R.drawable.ltk_suk_explore_ic_worship);
        CategoryExplore.put("AIK",  R.drawable.ltk_suk_explore_ic_barbers);
        CategoryExplore.put("AIB",  R.drawable.ltk_suk_explore_ic_mailing);
        CategoryExplore.put("AIY",  R.drawable.ltk_suk_explore_ic_laundries);
        CategoryExplore.put("AIU",  R.drawable.ltk_suk_explore_ic_worship);
        CategoryExplore.put("AIV",  R.drawable.ltk_suk_explore_ic_worship);
        CategoryExplore.put("AIW",  R.drawable.ltk_suk_explore_ic_worship);
        CategoryExplore.put("AIX",  R.drawable.ltk_suk_explore_ic_worship);
        CategoryExplore.put("AIE",  R.drawable.ltk_suk_explore_ic_personal_services);



        // Automotive
        CategoryExplore.put("AC",   R.drawable.ltk_suk_explore_ic_automotive);
        // Unlike banks or government, the automotive group has the parent key AC, so a plain AC
        // resolves to the automotive drawable.
        CategoryExplore.put("ACF",  R.drawable.ltk_suk_explore_ic_auto_repair);
        CategoryExplore.put("ACJ",  R.drawable.ltk_suk_explore_ic_car_washes);
        CategoryExplore.put("ACC",  R.drawable.ltk_suk_explore_ic_gas_stations);
        CategoryExplore.put("ACK",  R.drawable.ltk_suk_explore_ic_truck_stop);
        CategoryExplore.put("ACE",  R.drawable.ltk_suk_explore_ic_automotive);
        CategoryExplore.put("ACH",  R.drawable.ltk_suk_explore_ic_automotive);
        CategoryExplore.put("ACB",  R.drawable.ltk_suk_explore_ic_automotive);
        CategoryExplore.put("ACQ",  R.drawable.ltk_suk_explore_ic_automotive);
        CategoryExplore.put("ACI",  R.drawable.ltk_suk_explore_ic_automotive);
        CategoryExplore.put("ACM",  R.drawable.ltk_suk_explore_ic_automotive);
        CategoryExplore.put("ACP",  R.drawable.ltk_suk_explore_ic_automotive);
        CategoryExplore.put("ACG",  R.drawable.ltk_suk_explore_ic_auto_repair);
        CategoryExplore.put("ACO",  R.drawable.ltk_suk_explore_ic_auto_repair);
        CategoryExplore.put("ACN",  R.drawable.ltk_suk_explore_ic_truck_stop);
        // ACL is the only code mapped to the motorcycle drawable. The movie key that follows is a
        // word, not a lettered code, and only this explore table has it.
        CategoryExplore.put("ACL",  R.drawable.ltk_suk_explore_ic_motorcycle);

        // Movies
        CategoryExplore.put("movie", R.drawable.ltk_suk_explore_ic_movie_theaters);
    }

    static {
        // Keys are SearchCriteria int constants. If two constants had the same value,
        // SparseIntArray.put would keep the last one written. A type without a line here, or any
        // unknown int, gives 0 from getImageResourceByMatchType.
        SuggestTypeImgMap.put(SearchCriteria.TYPE_POI, R.drawable.ltk_suk_icon_poi);
        SuggestTypeImgMap.put(SearchCriteria.TYPE_GAS, R.drawable.ltk_suk_icon_gas);
        SuggestTypeImgMap.put(SearchCriteria.TYPE_CATEGORY, R.drawable.ltk_suk_icon_category);
        SuggestTypeImgMap.put(SearchCriteria.TYPE_AIRPORT, R.drawable.ltk_suk_icon_airport);
        SuggestTypeImgMap.put(SearchCriteria.TYPE_ADDRESS, R.drawable.ltk_suk_icon_address);
        // Each match type has one fixed icon here, whatever category codes the matched item
        // carries. The string tables are used only by the category lookups.
        SuggestTypeImgMap.put(SearchCriteria.TYPE_BRAND, R.drawable.ltk_suk_icon_brand);
        SuggestTypeImgMap.put(SearchCriteria.TYPE_CONTACT, R.drawable.ltk_suk_icon_contact);
        SuggestTypeImgMap.put(SearchCriteria.TYPE_EVENT, R.drawable.ltk_suk_icon_event);
        SuggestTypeImgMap.put(SearchCriteria.TYPE_FAVORITE, R.drawable.ltk_suk_icon_favorite);
        SuggestTypeImgMap.put(SearchCriteria.TYPE_MOVIE, R.drawable.ltk_suk_icon_movie);
        SuggestTypeImgMap.put(SearchCriteria.TYPE_RECENTS, R.drawable.ltk_suk_icon_recents);
        // The static blocks run in the order they appear. Each one fills a separate table, so
        // their order does not change any lookup result.
        SuggestTypeImgMap.put(SearchCriteria.TYPE_THEATER, R.drawable.ltk_suk_icon_theater);
    }

    static {
        // The gray table covers the same lettered codes as CategoryExplore, each pointing at an
        // ltk_suk_icon_ss drawable. Its B-codes stop at B0050.
        CategoryImgMap.put("B0001", R.drawable.ltk_suk_icon_ss_b0001_walmart);
        CategoryImgMap.put("B0002", R.drawable.ltk_suk_icon_ss_b0002_starbucks);
        CategoryImgMap.put("B0003", R.drawable.ltk_suk_icon_ss_b0003_mcdonalds);
        CategoryImgMap.put("B0004", R.drawable.ltk_suk_icon_ss_b0004_home_depot);
        CategoryImgMap.put("B0005", R.drawable.ltk_suk_icon_ss_b0005_target);
        CategoryImgMap.put("B0006", R.drawable.ltk_suk_icon_ss_b0006_walgreens);
        CategoryImgMap.put("B0007", R.drawable.ltk_suk_icon_ss_b0007_bank_of_america);
        CategoryImgMap.put("B0008", R.drawable.ltk_suk_icon_ss_b0008_holiday_inn);
        CategoryImgMap.put("B0009", R.drawable.ltk_suk_icon_ss_b0009_hampton_inn);
        CategoryImgMap.put("B0010", R.drawable.ltk_suk_icon_ss_b0010_burger_king);
        CategoryImgMap.put("B0011", R.drawable.ltk_suk_icon_ss_b0011_lowes);
        CategoryImgMap.put("B0012", R.drawable.ltk_suk_icon_ss_b0012_subway);
        CategoryImgMap.put("B0013", R.drawable.ltk_suk_icon_ss_b0013_dunkin_donuts);
        CategoryImgMap.put("B0014", R.drawable.ltk_suk_icon_ss_b0014_taco_bell);
        CategoryImgMap.put("B0015", R.drawable.ltk_suk_icon_ss_b0015_marriot);
        CategoryImgMap.put("B0016", R.drawable.ltk_suk_icon_ss_b0016_costco);
        CategoryImgMap.put("B0017", R.drawable.ltk_suk_icon_ss_b0017_sams_club);
        CategoryImgMap.put("B0018", R.drawable.ltk_suk_icon_ss_b0018_best_buy);
        CategoryImgMap.put("B0019", R.drawable.ltk_suk_icon_ss_b0019_wells_fargo);
        CategoryImgMap.put("B0020", R.drawable.ltk_suk_icon_ss_b0020_pizza_hut);
        CategoryImgMap.put("B0021", R.drawable.ltk_suk_icon_ss_b0021_auto_zone);
        CategoryImgMap.put("B0022", R.drawable.ltk_suk_icon_ss_b0022_wendys);
        CategoryImgMap.put("B0023", R.drawable.ltk_suk_icon_ss_b0023_dairy_queen);
        CategoryImgMap.put("B0024", R.drawable.ltk_suk_icon_ss_b0024_ihop);
        CategoryImgMap.put("B0025", R.drawable.ltk_suk_icon_ss_b0025_olive_garden);
        CategoryImgMap.put("B0026", R.drawable.ltk_suk_icon_ss_b0026_dennys);
        CategoryImgMap.put("B0027", R.drawable.ltk_suk_icon_ss_b0027_courtyard_marriot);
        CategoryImgMap.put("B0028", R.drawable.ltk_suk_icon_ss_b0028_hyatt);
        CategoryImgMap.put("B0029", R.drawable.ltk_suk_icon_ss_b0029_chickfil_a);
        CategoryImgMap.put("B0030", R.drawable.ltk_suk_icon_ss_b0030_chase_bank);
        CategoryImgMap.put("B0031", R.drawable.ltk_suk_icon_ss_b0031_applebees);
        CategoryImgMap.put("B0032", R.drawable.ltk_suk_icon_ss_b0032_panera_bread);
        CategoryImgMap.put("B0033", R.drawable.ltk_suk_icon_ss_b0033_staples);
        CategoryImgMap.put("B0034", R.drawable.ltk_suk_icon_ss_b0034_wawa);
        CategoryImgMap.put("B0035", R.drawable.ltk_suk_icon_ss_b0035_cvs_pharmacy);
        CategoryImgMap.put("B0036", R.drawable.ltk_suk_icon_ss_b0036_cracker_barrel);
        CategoryImgMap.put("B0037", R.drawable.ltk_suk_icon_ss_b0037_trader_joes);
        CategoryImgMap.put("B0038", R.drawable.ltk_suk_icon_ss_b0038_barnes_noble);
        CategoryImgMap.put("B0039", R.drawable.ltk_suk_icon_ss_b0039_kfc);
        CategoryImgMap.put("B0040", R.drawable.ltk_suk_icon_ss_b0040_sonic);
        CategoryImgMap.put("B0041", R.drawable.ltk_suk_icon_ss_b0041_bass_pro_shop);
        CategoryImgMap.put("B0042", R.drawable.ltk_suk_icon_ss_b0042_red_lobster);
        CategoryImgMap.put("B0043", R.drawable.ltk_suk_icon_ss_b0043_golden_corral);
        CategoryImgMap.put("B0044", R.drawable.ltk_suk_icon_ss_b0044_waffle_house);
        CategoryImgMap.put("B0045", R.drawable.ltk_suk_icon_ss_b0045_double_tree);
        CategoryImgMap.put("B0046", R.drawable.ltk_suk_icon_ss_b0046_petsmart);
        CategoryImgMap.put("B0047", R.drawable.ltk_suk_icon_ss_b0047_kroger);
        CategoryImgMap.put("B0048", R.drawable.ltk_suk_icon_ss_b0048_ikea);
        CategoryImgMap.put("B0049", R.drawable.ltk_suk_icon_ss_b0049_chipotle);
        // B0050 is the last B-code here; B0051 is mapped only for explore shortcuts.
        CategoryImgMap.put("B0050", R.drawable.ltk_suk_icon_ss_b0050_bed_bath_beyond);
 

        
        
        
        
        
        
        
        
        // Restaurants and food
        CategoryImgMap.put("AE",   R.drawable.ltk_suk_icon_ss_restaurants);
        // As in the explore table, every subcode that should show an icon is listed, even when it
        // repeats the AE drawable, because lookups are exact.
        CategoryImgMap.put("AEC",  R.drawable.ltk_suk_icon_ss_bars_brewery);
        CategoryImgMap.put("AEE",  R.drawable.ltk_suk_icon_ss_coffee_shops);
        CategoryImgMap.put("AEF",  R.drawable.ltk_suk_icon_ss_fast_food);
        CategoryImgMap.put("AEK",  R.drawable.ltk_suk_icon_ss_pizza);
        CategoryImgMap.put("AEOC", R.drawable.ltk_suk_icon_ss_sushi);
        CategoryImgMap.put("AEOF", R.drawable.ltk_suk_icon_ss_doughnuts);
        CategoryImgMap.put("AEOX", R.drawable.ltk_suk_icon_ss_ice_cream);
        CategoryImgMap.put("AEQJ", R.drawable.ltk_suk_icon_ss_wine_bar);
        CategoryImgMap.put("AEA",  R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEOA", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AED",  R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEG",  R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEH",  R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEJ",  R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEL",  R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEOD", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEM",  R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEYA", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEYC", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEYD", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEYE", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEYF", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEYG", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEYH", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEYI", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEYJ", R.drawable.ltk_suk_icon_ss_restaurants);
        // The AEOG doughnut entry further down this block overwrites this value.
        CategoryImgMap.put("AEOG", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEOH", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEOI", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEOJ", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEYK", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEYL", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEOK", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEYM", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEYN", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEYO", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEYP", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEYQ", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEOL", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEOM", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEON", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEOO", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEOP", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEOQ", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEOR", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEOS", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEOT", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEOU", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEOV", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEOW", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEOY", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEOZ", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEPA", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEPB", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEPC", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEPD", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEPF", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEPG", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEPI", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEPJ", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEPK", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEPL", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEPM", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEPO", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEPR", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEPS", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEPT", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEPU", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEPV", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEPX", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEPY", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEPZ", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEQA", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEQB", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEQC", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEQD", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEQE", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEQF", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEQG", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEQH", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEQI", R.drawable.ltk_suk_icon_ss_restaurants);
        CategoryImgMap.put("AEI",  R.drawable.ltk_suk_icon_ss_sushi);
        CategoryImgMap.put("AEOE", R.drawable.ltk_suk_icon_ss_doughnuts);
        // This entry runs after the earlier AEOG restaurant entry and replaces it, so the gray
        // lookup shows doughnuts for AEOG.
        CategoryImgMap.put("AEOG", R.drawable.ltk_suk_icon_ss_doughnuts);
        CategoryImgMap.put("AEPE", R.drawable.ltk_suk_icon_ss_doughnuts);


        // Hotel and motel
        CategoryImgMap.put("AH",   R.drawable.ltk_suk_icon_ss_lodging);
        CategoryImgMap.put("AHB",  R.drawable.ltk_suk_icon_ss_camp_grounds);
        CategoryImgMap.put("AHD",  R.drawable.ltk_suk_icon_ss_skiing);
        CategoryImgMap.put("AHA",  R.drawable.ltk_suk_icon_ss_lodging);
        CategoryImgMap.put("AHC",  R.drawable.ltk_suk_icon_ss_lodging);
        CategoryImgMap.put("AHG",  R.drawable.ltk_suk_icon_ss_lodging);
        CategoryImgMap.put("AHH",  R.drawable.ltk_suk_icon_ss_lodging);

        // Shopping
        CategoryImgMap.put("AK",   R.drawable.ltk_suk_icon_ss_shopping);
        CategoryImgMap.put("AKA",  R.drawable.ltk_suk_icon_ss_book_stores);
        CategoryImgMap.put("AKD",  R.drawable.ltk_suk_icon_ss_grocery);
        CategoryImgMap.put("AKN",  R.drawable.ltk_suk_icon_ss_hardware);
        CategoryImgMap.put("AKO",  R.drawable.ltk_suk_icon_ss_liquor);
        CategoryImgMap.put("AKQ",  R.drawable.ltk_suk_icon_ss_music);
        CategoryImgMap.put("AKG",  R.drawable.ltk_suk_icon_ss_sporting_goods);
        CategoryImgMap.put("AKC",  R.drawable.ltk_suk_icon_ss_shopping);
        CategoryImgMap.put("AKH",  R.drawable.ltk_suk_icon_ss_shopping);
        CategoryImgMap.put("AKI",  R.drawable.ltk_suk_icon_ss_shopping);
        CategoryImgMap.put("AKF",  R.drawable.ltk_suk_icon_ss_shopping);
        CategoryImgMap.put("AKK",  R.drawable.ltk_suk_icon_ss_shopping);
        CategoryImgMap.put("AKL",  R.drawable.ltk_suk_icon_ss_shopping);
        CategoryImgMap.put("AKM",  R.drawable.ltk_suk_icon_ss_shopping);
        CategoryImgMap.put("AKP",  R.drawable.ltk_suk_icon_ss_shopping);
        CategoryImgMap.put("AKV",  R.drawable.ltk_suk_icon_ss_shopping);
        CategoryImgMap.put("AKX",  R.drawable.ltk_suk_icon_ss_grocery);
        CategoryImgMap.put("AKB",  R.drawable.ltk_suk_icon_ss_grocery);
        CategoryImgMap.put("AKJ",  R.drawable.ltk_suk_icon_ss_grocery);
        CategoryImgMap.put("AKS",  R.drawable.ltk_suk_icon_ss_grocery);
        CategoryImgMap.put("AKT",  R.drawable.ltk_suk_icon_ss_grocery);
        CategoryImgMap.put("AKU",  R.drawable.ltk_suk_icon_ss_grocery);

        // Health care
        CategoryImgMap.put("AN",   R.drawable.ltk_suk_icon_ss_health_care);
        CategoryImgMap.put("ANA",  R.drawable.ltk_suk_icon_ss_dentists);
        CategoryImgMap.put("ANO",  R.drawable.ltk_suk_icon_ss_optometrists);
        CategoryImgMap.put("ANC",  R.drawable.ltk_suk_icon_ss_pharmacies);
        CategoryImgMap.put("ANB",  R.drawable.ltk_suk_icon_ss_health_care);
        CategoryImgMap.put("AND",  R.drawable.ltk_suk_icon_ss_health_care);
        CategoryImgMap.put("ANE",  R.drawable.ltk_suk_icon_ss_health_care);
        CategoryImgMap.put("ANEA", R.drawable.ltk_suk_icon_ss_health_care);
        CategoryImgMap.put("ANEB", R.drawable.ltk_suk_icon_ss_health_care);
        CategoryImgMap.put("ANEC", R.drawable.ltk_suk_icon_ss_health_care);
        CategoryImgMap.put("ANED", R.drawable.ltk_suk_icon_ss_health_care);
        CategoryImgMap.put("ANEE", R.drawable.ltk_suk_icon_ss_health_care);
        CategoryImgMap.put("ANEF", R.drawable.ltk_suk_icon_ss_health_care);
        CategoryImgMap.put("ANEH", R.drawable.ltk_suk_icon_ss_health_care);
        CategoryImgMap.put("ANF",  R.drawable.ltk_suk_icon_ss_health_care);
        CategoryImgMap.put("ANG",  R.drawable.ltk_suk_icon_ss_health_care);
        CategoryImgMap.put("ANH",  R.drawable.ltk_suk_icon_ss_health_care);
        CategoryImgMap.put("ANI",  R.drawable.ltk_suk_icon_ss_health_care);
        CategoryImgMap.put("ANJ",  R.drawable.ltk_suk_icon_ss_health_care);
        CategoryImgMap.put("ANM",  R.drawable.ltk_suk_icon_ss_health_care);
        CategoryImgMap.put("ANN",  R.drawable.ltk_suk_icon_ss_health_care);
        CategoryImgMap.put("ANK",  R.drawable.ltk_suk_icon_ss_optometrists);
        CategoryImgMap.put("ANL",  R.drawable.ltk_suk_icon_ss_optometrists);

        // Entertainment
        CategoryImgMap.put("AB",   R.drawable.ltk_suk_icon_ss_entertainment);
        CategoryImgMap.put("ABAC", R.drawable.ltk_suk_icon_ss_aquariums);
        CategoryImgMap.put("ABT",  R.drawable.ltk_suk_icon_ss_bowling_alleys);
        CategoryImgMap.put("ABB",  R.drawable.ltk_suk_icon_ss_casinos);
        CategoryImgMap.put("ABC",  R.drawable.ltk_suk_icon_ss_conventions);
        CategoryImgMap.put("ABU",  R.drawable.ltk_suk_icon_ss_fishing);
        CategoryImgMap.put("ABD",  R.drawable.ltk_suk_icon_ss_golf_courses);
        CategoryImgMap.put("ABS",  R.drawable.ltk_suk_icon_ss_live_theaters);
        CategoryImgMap.put("ABE",  R.drawable.ltk_suk_icon_ss_movie_theaters);
        CategoryImgMap.put("ABM",  R.drawable.ltk_suk_icon_ss_nightclubs);
        CategoryImgMap.put("ABP",  R.drawable.ltk_suk_icon_ss_parks);
        CategoryImgMap.put("ABX",  R.drawable.ltk_suk_icon_ss_race_tracks);
        CategoryImgMap.put("ABJ",  R.drawable.ltk_suk_icon_ss_wineries);
        CategoryImgMap.put("ABQ",  R.drawable.ltk_suk_icon_ss_zoos);
        CategoryImgMap.put("ABN",  R.drawable.ltk_suk_icon_ss_entertainment);
        CategoryImgMap.put("ABO",  R.drawable.ltk_suk_icon_ss_entertainment);
        CategoryImgMap.put("ABR",  R.drawable.ltk_suk_icon_ss_entertainment);
        CategoryImgMap.put("ABZ",  R.drawable.ltk_suk_icon_ss_entertainment);
        CategoryImgMap.put("ABAA", R.drawable.ltk_suk_icon_ss_casinos);
        CategoryImgMap.put("ABF",  R.drawable.ltk_suk_icon_ss_conventions);
        CategoryImgMap.put("ABAB", R.drawable.ltk_suk_icon_ss_live_theaters);
        CategoryImgMap.put("ABV",  R.drawable.ltk_suk_icon_ss_hunting);
        CategoryImgMap.put("ABY",  R.drawable.ltk_suk_icon_ss_ice_skating);

        // Banks
        CategoryImgMap.put("AAA",  R.drawable.ltk_suk_icon_ss_atms);
        CategoryImgMap.put("AAB",  R.drawable.ltk_suk_icon_ss_banks);
        CategoryImgMap.put("AAC",  R.drawable.ltk_suk_icon_ss_banks);
        CategoryImgMap.put("AAD",  R.drawable.ltk_suk_icon_ss_banks);

        // Government
        CategoryImgMap.put("AFA",  R.drawable.ltk_suk_icon_ss_courts);
        CategoryImgMap.put("AFG",  R.drawable.ltk_suk_icon_ss_fire_stations);
        CategoryImgMap.put("AFB",  R.drawable.ltk_suk_icon_ss_libraries);
        CategoryImgMap.put("AFC",  R.drawable.ltk_suk_icon_ss_police_stations);
        CategoryImgMap.put("AFD",  R.drawable.ltk_suk_icon_ss_post_offices);
        CategoryImgMap.put("AFE",  R.drawable.ltk_suk_icon_ss_schools);
        CategoryImgMap.put("AFF",  R.drawable.ltk_suk_icon_ss_schools);

        // Transportation
        CategoryImgMap.put("ALA",  R.drawable.ltk_suk_icon_ss_airports);
        CategoryImgMap.put("ALB",  R.drawable.ltk_suk_icon_ss_bus_stations);
        CategoryImgMap.put("ALC",  R.drawable.ltk_suk_icon_ss_car_rentals);
        CategoryImgMap.put("ALN",  R.drawable.ltk_suk_icon_ss_ferry_terminal);
        CategoryImgMap.put("ALP",  R.drawable.ltk_suk_icon_ss_landmarks);
        CategoryImgMap.put("ALE",  R.drawable.ltk_suk_icon_ss_parking);
        CategoryImgMap.put("ALK",  R.drawable.ltk_suk_icon_ss_taxicabs);
        CategoryImgMap.put("ALG",  R.drawable.ltk_suk_icon_ss_tourist_info);
        CategoryImgMap.put("ALH",  R.drawable.ltk_suk_icon_ss_train_stations);
        CategoryImgMap.put("ALL",  R.drawable.ltk_suk_icon_ss_airports);
        CategoryImgMap.put("ALM",  R.drawable.ltk_suk_icon_ss_airports);
        CategoryImgMap.put("ALD",  R.drawable.ltk_suk_icon_ss_landmarks);
        CategoryImgMap.put("ALF",  R.drawable.ltk_suk_icon_ss_landmarks);
        CategoryImgMap.put("ALI",  R.drawable.ltk_suk_icon_ss_car_rentals);
        CategoryImgMap.put("ALJ",  R.drawable.ltk_suk_icon_ss_car_rentals);
        CategoryImgMap.put("ALO",  R.drawable.ltk_suk_icon_ss_car_rentals);


        // Personal services
        CategoryImgMap.put("AIJ",  R.drawable.ltk_suk_icon_ss_barbers);
        CategoryImgMap.put("AIF",  R.drawable.ltk_suk_icon_ss_laundries);
        CategoryImgMap.put("AIG",  R.drawable.ltk_suk_icon_ss_mailing);
        CategoryImgMap.put("AII",  R.drawable.ltk_suk_icon_ss_worship);
        CategoryImgMap.put("AIK",  R.drawable.ltk_suk_icon_ss_barbers);
        CategoryImgMap.put("AIB",  R.drawable.ltk_suk_icon_ss_mailing);
        CategoryImgMap.put("AIY",  R.drawable.ltk_suk_icon_ss_laundries);
        CategoryImgMap.put("AIU",  R.drawable.ltk_suk_icon_ss_worship);
        CategoryImgMap.put("AIV",  R.drawable.ltk_suk_icon_ss_worship);
        CategoryImgMap.put("AIW",  R.drawable.ltk_suk_icon_ss_worship);
        CategoryImgMap.put("AIX",  R.drawable.ltk_suk_icon_ss_worship);
        CategoryImgMap.put("AIE",  R.drawable.ltk_suk_icon_ss_personal_services);


        // Automotive
        CategoryImgMap.put("AC",   R.drawable.ltk_suk_icon_ss_automotive);
        CategoryImgMap.put("ACF",  R.drawable.ltk_suk_icon_ss_auto_repair);
        CategoryImgMap.put("ACJ",  R.drawable.ltk_suk_icon_ss_car_washes);
        CategoryImgMap.put("ACC",  R.drawable.ltk_suk_icon_ss_gas_stations);
        CategoryImgMap.put("ACK",  R.drawable.ltk_suk_icon_ss_truck_stop);
        CategoryImgMap.put("ACE",  R.drawable.ltk_suk_icon_ss_automotive);
        CategoryImgMap.put("ACH",  R.drawable.ltk_suk_icon_ss_automotive);
        CategoryImgMap.put("ACB",  R.drawable.ltk_suk_icon_ss_automotive);
        CategoryImgMap.put("ACQ",  R.drawable.ltk_suk_icon_ss_automotive);
        CategoryImgMap.put("ACI",  R.drawable.ltk_suk_icon_ss_automotive);
        CategoryImgMap.put("ACM",  R.drawable.ltk_suk_icon_ss_automotive);
        CategoryImgMap.put("ACP",  R.drawable.ltk_suk_icon_ss_automotive);
        CategoryImgMap.put("ACG",  R.drawable.ltk_suk_icon_ss_auto_repair);
        CategoryImgMap.put("ACO",  R.drawable.ltk_suk_icon_ss_auto_repair);
        CategoryImgMap.put("ACN",  R.drawable.ltk_suk_icon_ss_truck_stop);
        CategoryImgMap.put("ACL",  R.drawable.ltk_suk_icon_ss_motorcycle);
    }

    static {
        // The white table mostly holds the _w variants of the gray drawables for the same lettered
        // codes. It has no B-codes and no movie key, and getWhiteImageResourceByCategory is its
        // only reader.
        CategoryImgMapWhite.put("AE", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEC", R.drawable.ltk_suk_icon_ss_bars_brewery_w);
        CategoryImgMapWhite.put("AEE", R.drawable.ltk_suk_icon_ss_coffee_shops_w);
        CategoryImgMapWhite.put("AEF", R.drawable.ltk_suk_icon_ss_fast_food_w);
        CategoryImgMapWhite.put("AEK", R.drawable.ltk_suk_icon_ss_pizza_w);
        CategoryImgMapWhite.put("AEOC", R.drawable.ltk_suk_icon_ss_sushi_w);
        CategoryImgMapWhite.put("AEOF", R.drawable.ltk_suk_icon_ss_doughnuts_w);
        CategoryImgMapWhite.put("AEOX", R.drawable.ltk_suk_icon_ss_ice_cream_w);
        CategoryImgMapWhite.put("AEQJ", R.drawable.ltk_suk_icon_ss_wine_bar_w);
        CategoryImgMapWhite.put("AEA", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEOA", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AED", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEG", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEH", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEJ", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEL", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEOD", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEM", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEYA", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEYC", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEYD", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEYE", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEYF", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEYG", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEYH", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEYI", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEYJ", R.drawable.ltk_suk_icon_ss_restaurants_w);
        // The AEOG doughnut entry below overwrites this value, as in the other two tables.
        CategoryImgMapWhite.put("AEOG", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEOH", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEOI", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEOJ", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEYK", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEYL", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEOK", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEYM", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEYN", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEYO", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEYP", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEYQ", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEOL", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEOM", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEON", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEOO", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEOP", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEOQ", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEOR", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEOS", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEOT", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEOU", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEOV", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEOW", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEOY", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEOZ", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEPA", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEPB", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEPC", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEPD", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEPF", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEPG", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEPI", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEPJ", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEPK", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEPL", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEPM", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEPO", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEPR", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEPS", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEPT", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEPU", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEPV", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEPX", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEPY", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEPZ", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEQA", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEQB", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEQC", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEQD", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEQE", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEQF", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEQG", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEQH", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEQI", R.drawable.ltk_suk_icon_ss_restaurants_w);
        CategoryImgMapWhite.put("AEI", R.drawable.ltk_suk_icon_ss_sushi_w);
        CategoryImgMapWhite.put("AEOE", R.drawable.ltk_suk_icon_ss_doughnuts_w);
        // This is the final AEOG value in the white table: the doughnut drawable.
        CategoryImgMapWhite.put("AEOG", R.drawable.ltk_suk_icon_ss_doughnuts_w);
        CategoryImgMapWhite.put("AEPE", R.drawable.ltk_suk_icon_ss_doughnuts_w);

       // Hotel and motel
        CategoryImgMapWhite.put("AH", R.drawable.ltk_suk_icon_ss_lodging_w);
        // The lodging subcodes mirror the gray table's choices one for one: camp grounds and
        // skiing are distinct, and the rest share the lodging drawable.
        CategoryImgMapWhite.put("AHB", R.drawable.ltk_suk_icon_ss_camp_grounds_w);
        CategoryImgMapWhite.put("AHD", R.drawable.ltk_suk_icon_ss_skiing_w);
        CategoryImgMapWhite.put("AHA", R.drawable.ltk_suk_icon_ss_lodging_w);
        CategoryImgMapWhite.put("AHC", R.drawable.ltk_suk_icon_ss_lodging_w);
        CategoryImgMapWhite.put("AHG", R.drawable.ltk_suk_icon_ss_lodging_w);
        CategoryImgMapWhite.put("AHH", R.drawable.ltk_suk_icon_ss_lodging_w);

       // Shopping
        CategoryImgMapWhite.put("AK", R.drawable.ltk_suk_icon_ss_shopping_w);
        CategoryImgMapWhite.put("AKA", R.drawable.ltk_suk_icon_ss_book_stores_w);
        CategoryImgMapWhite.put("AKD", R.drawable.ltk_suk_icon_ss_grocery_w);
        CategoryImgMapWhite.put("AKN", R.drawable.ltk_suk_icon_ss_hardware_w);
        CategoryImgMapWhite.put("AKO", R.drawable.ltk_suk_icon_ss_liquor_w);
        CategoryImgMapWhite.put("AKQ", R.drawable.ltk_suk_icon_ss_music_w);
        CategoryImgMapWhite.put("AKG", R.drawable.ltk_suk_icon_ss_sporting_goods_w);
        CategoryImgMapWhite.put("AKC", R.drawable.ltk_suk_icon_ss_shopping_w);
        CategoryImgMapWhite.put("AKH", R.drawable.ltk_suk_icon_ss_shopping_w);
        CategoryImgMapWhite.put("AKI", R.drawable.ltk_suk_icon_ss_shopping_w);
        CategoryImgMapWhite.put("AKF", R.drawable.ltk_suk_icon_ss_shopping_w);
        CategoryImgMapWhite.put("AKK", R.drawable.ltk_suk_icon_ss_shopping_w);
        CategoryImgMapWhite.put("AKL", R.drawable.ltk_suk_icon_ss_shopping_w);
        CategoryImgMapWhite.put("AKM", R.drawable.ltk_suk_icon_ss_shopping_w);
        CategoryImgMapWhite.put("AKP", R.drawable.ltk_suk_icon_ss_shopping_w);
        CategoryImgMapWhite.put("AKV", R.drawable.ltk_suk_icon_ss_shopping_w);
        CategoryImgMapWhite.put("AKX", R.drawable.ltk_suk_icon_ss_grocery_w);
        CategoryImgMapWhite.put("AKB", R.drawable.ltk_suk_icon_ss_grocery_w);
        CategoryImgMapWhite.put("AKJ", R.drawable.ltk_suk_icon_ss_grocery_w);
        CategoryImgMapWhite.put("AKS", R.drawable.ltk_suk_icon_ss_grocery_w);
        CategoryImgMapWhite.put("AKT", R.drawable.ltk_suk_icon_ss_grocery_w);
        CategoryImgMapWhite.put("AKU", R.drawable.ltk_suk_icon_ss_grocery_w);

       // Health care
        CategoryImgMapWhite.put("AN", R.drawable.ltk_suk_icon_ss_health_care_w);
        // The health care entries mirror the gray table, including each four-letter ANE code.
        // Nothing here matches a prefix, so a missing line would make that code miss.
        CategoryImgMapWhite.put("ANA", R.drawable.ltk_suk_icon_ss_dentists_w);
        CategoryImgMapWhite.put("ANO", R.drawable.ltk_suk_icon_ss_optometrists_w);
        CategoryImgMapWhite.put("ANC", R.drawable.ltk_suk_icon_ss_pharmacies_w);
        CategoryImgMapWhite.put("ANB", R.drawable.ltk_suk_icon_ss_health_care_w);
        CategoryImgMapWhite.put("AND", R.drawable.ltk_suk_icon_ss_health_care_w);
        CategoryImgMapWhite.put("ANE", R.drawable.ltk_suk_icon_ss_health_care_w);
        CategoryImgMapWhite.put("ANEA", R.drawable.ltk_suk_icon_ss_health_care_w);
        CategoryImgMapWhite.put("ANEB", R.drawable.ltk_suk_icon_ss_health_care_w);
        CategoryImgMapWhite.put("ANEC", R.drawable.ltk_suk_icon_ss_health_care_w);
        CategoryImgMapWhite.put("ANED", R.drawable.ltk_suk_icon_ss_health_care_w);
        CategoryImgMapWhite.put("ANEE", R.drawable.ltk_suk_icon_ss_health_care_w);
        CategoryImgMapWhite.put("ANEF", R.drawable.ltk_suk_icon_ss_health_care_w);
        CategoryImgMapWhite.put("ANEH", R.drawable.ltk_suk_icon_ss_health_care_w);
        CategoryImgMapWhite.put("ANF", R.drawable.ltk_suk_icon_ss_health_care_w);
        CategoryImgMapWhite.put("ANG", R.drawable.ltk_suk_icon_ss_health_care_w);
        CategoryImgMapWhite.put("ANH", R.drawable.ltk_suk_icon_ss_health_care_w);
        CategoryImgMapWhite.put("ANI", R.drawable.ltk_suk_icon_ss_health_care_w);
        CategoryImgMapWhite.put("ANJ", R.drawable.ltk_suk_icon_ss_health_care_w);
        CategoryImgMapWhite.put("ANM", R.drawable.ltk_suk_icon_ss_health_care_w);
        CategoryImgMapWhite.put("ANN", R.drawable.ltk_suk_icon_ss_health_care_w);
        CategoryImgMapWhite.put("ANK", R.drawable.ltk_suk_icon_ss_optometrists_w);
        CategoryImgMapWhite.put("ANL", R.drawable.ltk_suk_icon_ss_optometrists_w);

       // Entertainment
        CategoryImgMapWhite.put("AB", R.drawable.ltk_suk_icon_ss_entertainment_w);
        // Three- and four-letter entertainment codes sit side by side here as well. ABA on its own
        // still has no entry.
        CategoryImgMapWhite.put("ABAC", R.drawable.ltk_suk_icon_ss_aquariums_w);
        CategoryImgMapWhite.put("ABT", R.drawable.ltk_suk_icon_ss_bowling_alleys_w);
        CategoryImgMapWhite.put("ABB", R.drawable.ltk_suk_icon_ss_casinos_w);
        CategoryImgMapWhite.put("ABC", R.drawable.ltk_suk_icon_ss_conventions_w);
        CategoryImgMapWhite.put("ABU", R.drawable.ltk_suk_icon_ss_fishing_w);
        CategoryImgMapWhite.put("ABD", R.drawable.ltk_suk_icon_ss_golf_courses_w);
        CategoryImgMapWhite.put("ABS", R.drawable.ltk_suk_icon_ss_live_theaters_w);
        CategoryImgMapWhite.put("ABE", R.drawable.ltk_suk_icon_ss_movie_theaters_w);
        CategoryImgMapWhite.put("ABM", R.drawable.ltk_suk_icon_ss_nightclubs_w);
        CategoryImgMapWhite.put("ABP", R.drawable.ltk_suk_icon_ss_parks_w);
        CategoryImgMapWhite.put("ABX", R.drawable.ltk_suk_icon_ss_race_tracks_w);
        CategoryImgMapWhite.put("ABJ", R.drawable.ltk_suk_icon_ss_wineries_w);
        CategoryImgMapWhite.put("ABQ", R.drawable.ltk_suk_icon_ss_zoos_w);
        CategoryImgMapWhite.put("ABN", R.drawable.ltk_suk_icon_ss_entertainment_w);
        CategoryImgMapWhite.put("ABO", R.drawable.ltk_suk_icon_ss_entertainment_w);
        CategoryImgMapWhite.put("ABR", R.drawable.ltk_suk_icon_ss_entertainment_w);
        CategoryImgMapWhite.put("ABZ", R.drawable.ltk_suk_icon_ss_entertainment_w);
        CategoryImgMapWhite.put("ABAA", R.drawable.ltk_suk_icon_ss_casinos_w);
        CategoryImgMapWhite.put("ABF", R.drawable.ltk_suk_icon_ss_conventions_w);
        CategoryImgMapWhite.put("ABAB", R.drawable.ltk_suk_icon_ss_live_theaters_w);
        CategoryImgMapWhite.put("ABV", R.drawable.ltk_suk_icon_ss_hunting);
        CategoryImgMapWhite.put("ABY", R.drawable.ltk_suk_icon_ss_ice_skating);

       // Banks
        CategoryImgMapWhite.put("AAA", R.drawable.ltk_suk_icon_ss_atms_w);
        // As in the other tables there is no AA parent key, so only AAA through AAD resolve to the
        // ATM or bank drawables.
        CategoryImgMapWhite.put("AAB", R.drawable.ltk_suk_icon_ss_banks_w);
        CategoryImgMapWhite.put("AAC", R.drawable.ltk_suk_icon_ss_banks_w);
        CategoryImgMapWhite.put("AAD", R.drawable.ltk_suk_icon_ss_banks_w);

       // Government
        CategoryImgMapWhite.put("AFA", R.drawable.ltk_suk_icon_ss_courts_w);
        CategoryImgMapWhite.put("AFG", R.drawable.ltk_suk_icon_ss_fire_stations_w);
        CategoryImgMapWhite.put("AFB", R.drawable.ltk_suk_icon_ss_libraries_w);
        CategoryImgMapWhite.put("AFC", R.drawable.ltk_suk_icon_ss_police_stations_w);
        CategoryImgMapWhite.put("AFD", R.drawable.ltk_suk_icon_ss_post_offices_w);
        CategoryImgMapWhite.put("AFE", R.drawable.ltk_suk_icon_ss_schools_w);
        CategoryImgMapWhite.put("AFF", R.drawable.ltk_suk_icon_ss_schools_w);

       // Transportation
        CategoryImgMapWhite.put("ALA", R.drawable.ltk_suk_icon_ss_airports_w);
        CategoryImgMapWhite.put("ALB", R.drawable.ltk_suk_icon_ss_bus_stations_w);
        CategoryImgMapWhite.put("ALC", R.drawable.ltk_suk_icon_ss_car_rentals_w);
        CategoryImgMapWhite.put("ALN", R.drawable.ltk_suk_icon_ss_ferry_terminal_w);
        CategoryImgMapWhite.put("ALP", R.drawable.ltk_suk_icon_ss_landmarks_w);
        CategoryImgMapWhite.put("ALE", R.drawable.ltk_suk_icon_ss_parking_w);
        CategoryImgMapWhite.put("ALK", R.drawable.ltk_suk_icon_ss_taxicabs_w);
        CategoryImgMapWhite.put("ALG", R.drawable.ltk_suk_icon_ss_tourist_info_w);
        CategoryImgMapWhite.put("ALH", R.drawable.ltk_suk_icon_ss_train_stations_w);
        CategoryImgMapWhite.put("ALL", R.drawable.ltk_suk_icon_ss_airports_w);
        CategoryImgMapWhite.put("ALM", R.drawable.ltk_suk_icon_ss_airports_w);
        CategoryImgMapWhite.put("ALD", R.drawable.ltk_suk_icon_ss_landmarks_w);
        CategoryImgMapWhite.put("ALF", R.drawable.ltk_suk_icon_ss_landmarks_w);
        CategoryImgMapWhite.put("ALI", R.drawable.ltk_suk_icon_ss_car_rentals_w);
        CategoryImgMapWhite.put("ALJ", R.drawable.ltk_suk_icon_ss_car_rentals_w);
        CategoryImgMapWhite.put("ALO", R.drawable.ltk_suk_icon_ss_car_rentals_w);

       // Personal services
        CategoryImgMapWhite.put("AIJ", R.drawable.ltk_suk_icon_ss_barbers_w);
        CategoryImgMapWhite.put("AIF", R.drawable.ltk_suk_icon_ss_laundries_w);
        CategoryImgMapWhite.put("AIG", R.drawable.ltk_suk_icon_ss_mailing_w);
        CategoryImgMapWhite.put("AII", R.drawable.ltk_suk_icon_ss_worship_w);
        CategoryImgMapWhite.put("AIK", R.drawable.ltk_suk_icon_ss_barbers_w);
        CategoryImgMapWhite.put("AIB", R.drawable.ltk_suk_icon_ss_mailing_w);
        CategoryImgMapWhite.put("AIY", R.drawable.ltk_suk_icon_ss_laundries_w);
        CategoryImgMapWhite.put("AIU", R.drawable.ltk_suk_icon_ss_worship_w);
        CategoryImgMapWhite.put("AIV", R.drawable.ltk_suk_icon_ss_worship_w);
        CategoryImgMapWhite.put("AIW", R.drawable.ltk_suk_icon_ss_worship_w);
        CategoryImgMapWhite.put("AIX", R.drawable.ltk_suk_icon_ss_worship_w);
        CategoryImgMapWhite.put("AIE", R.drawable.ltk_suk_icon_ss_personal_services_w);

       // Automotive
        CategoryImgMapWhite.put("AC", R.drawable.ltk_suk_icon_ss_automotive_w);
        CategoryImgMapWhite.put("ACF", R.drawable.ltk_suk_icon_ss_auto_repair_w);
        CategoryImgMapWhite.put("ACJ", R.drawable.ltk_suk_icon_ss_car_washes_w);
        CategoryImgMapWhite.put("ACC", R.drawable.ltk_suk_icon_ss_gas_stations_w);
        CategoryImgMapWhite.put("ACK", R.drawable.ltk_suk_icon_ss_truck_stop_w);
        CategoryImgMapWhite.put("ACE", R.drawable.ltk_suk_icon_ss_automotive_w);
        CategoryImgMapWhite.put("ACH", R.drawable.ltk_suk_icon_ss_automotive_w);
        CategoryImgMapWhite.put("ACB", R.drawable.ltk_suk_icon_ss_automotive_w);
        CategoryImgMapWhite.put("ACQ", R.drawable.ltk_suk_icon_ss_automotive_w);
        CategoryImgMapWhite.put("ACI", R.drawable.ltk_suk_icon_ss_automotive_w);
        CategoryImgMapWhite.put("ACM", R.drawable.ltk_suk_icon_ss_automotive_w);
        CategoryImgMapWhite.put("ACP", R.drawable.ltk_suk_icon_ss_automotive_w);
        CategoryImgMapWhite.put("ACG", R.drawable.ltk_suk_icon_ss_auto_repair_w);
        CategoryImgMapWhite.put("ACO", R.drawable.ltk_suk_icon_ss_auto_repair_w);
        CategoryImgMapWhite.put("ACN", R.drawable.ltk_suk_icon_ss_truck_stop_w);
        // This is the last white entry. A code found only in the other tables, such as a B-code or
        // movie, gives 0 from the white lookup unless another code in the list matches.
        CategoryImgMapWhite.put("ACL", R.drawable.ltk_suk_icon_ss_motorcycle_w);

    }

    /**
     * Gets image resource id for shorcut.It will return the matched one.
     * 
     * @param context
     *            The context.
     * @param categories
     *            The categories.
     * @return If no categories found, it will return default for category.
     */
    public static int getImageResourceIdForShortcut(Context context, String[] categories) {
        // A null or empty array skips the search and goes straight to the default drawable at the
        // end.
        if (categories != null && categories.length > 0) {
            // Arrays.asList wraps the caller's array without copying it, so the in-place sort on
            // the next line also reorders the caller's categories array.
            List<String> list = Arrays.asList(categories);
            // The sort puts the codes in the order ImageUtils$ValComparator defines. Because the
            // loop returns on the first hit, that order decides which icon is shown when several
            // codes are mapped. For example, with {AE, AEC} both keys exist, and whichever the
            // comparator puts first supplies the drawable.
            Collections.sort(list, new ImageUtils$ValComparator());
            // The iterator walks the sorted view, which is the same order the caller's array has
            // after the call.
            Iterator<String> iterator = list.iterator();
            while (iterator.hasNext()) {
                // An exact lookup in CategoryExplore. A code absent from the table yields null and
                // the loop moves on. For example, with {ZZZ, AKD}, ZZZ misses and AKD gives the
                // grocery drawable.
                Integer resId = CategoryExplore.get(iterator.next());
                // The first hit returns at once, and later codes are not examined even if they
                // also have entries.
                if (resId != null) {
                    return resId;
                }
            }
        }
        // Reached when the array is null or empty, or when none of its codes is a key of
        // CategoryExplore.
        return R.drawable.ltk_suk_explore_ic_category;
    }

    /**
     * Gray-icon lookup that reports a miss as null rather than 0. Callers must check for null
     * before unboxing to int. The list is sorted in place, so it must support set, as an ArrayList
     * does; an unmodifiable list can make Collections.sort throw UnsupportedOperationException.
     */
    public static Integer getImageResourceByIconId(List<String> iconId) {
        // This stays null unless some element is a key of CategoryImgMap, and that null is what a
        // miss returns.
        Integer resId = null;
        // A null or empty list is neither sorted nor searched, and the method returns null.
        if (iconId != null && iconId.size() != 0) {
            // Sorts the caller's list in place, so the caller sees its elements reordered after
            // the call.
            Collections.sort(iconId, new ImageUtils$ValComparator());
            for (String val : iconId) {
                // Assigns and tests in one step. The loop stops at the first code that has a gray
                // drawable and leaves resId holding it. For example, with [B0051, B0002], only
                // B0002 is a key here, so its drawable is returned whatever order the sort
                // produced.
                if ((resId = CategoryImgMap.get(val)) != null) {
                    break;
                }
            }
        }
        // Either the first matching drawable in sorted order, or null for a null, empty or wholly
        // unmatched list.
        return resId;
    }

    /**
     * White-icon lookup using the same sort-then-first-hit walk, against CategoryImgMapWhite, with
     * 0 as the miss result. Android never assigns 0 as a resource id, so callers can test for 0
     * before setting an image.
     */
    public static int getWhiteImageResourceByCategory(List<String> categories) {
        // Null or empty input skips the sort and returns 0 below.
        if (categories != null && categories.size() != 0) {
            // The sort works in place on the caller's list, so the list must be modifiable, and
            // its order changes for the caller as a side effect.
            Collections.sort(categories, new ImageUtils$ValComparator());
            for (String val : categories) {
                // For example, with [AB, ABT] both codes have white entries, so the comparator's
                // order decides whether the entertainment or the bowling drawable is returned.
                Integer resId = CategoryImgMapWhite.get(val);
                if (resId != null) {
                    return resId;
                }
            }
        }
        // Returned for null, empty or wholly unmatched input. A list made only of B-prefixed codes
        // always ends here, because every white key starts with A.
        return 0;

    }

    /**
     * The same walk as the white lookup, but over CategoryImgMap, which also covers B0001 to
     * B0050. getImageResourceByIconId reads the same table but reports a miss as null, while this
     * method reports it as 0.
     */
    public static int getGrayImageResourceByCategory(List<String> categories) {
        // Null or empty input skips the sort and the loop, and 0 is returned.
        if (categories != null && categories.size() != 0) {
            // The sort changes the caller's list, so a second call with the same list finds it
            // already in comparator order, and the result is the same.
            Collections.sort(categories, new ImageUtils$ValComparator());
            for (String val : categories) {
                // For example, with [ANK, AN] both codes map to gray drawables (optometrists and
                // health care), and the one sorted first is returned.
                Integer resId = CategoryImgMap.get(val);
                if (resId != null) {
                    return resId;
                }
            }
        }
        // Null, empty or wholly unmatched input falls through to 0.
        return 0;

    }

    /**
     * Maps a suggestion match type, one of the SearchCriteria TYPE_ constants, to its icon; any
     * int without an entry gives 0.
     */
    public static int getImageResourceByMatchType(int type) {
        // SparseIntArray.get(int) returns a primitive int, 0 when the key is absent, and it is
        // boxed into resId. So resId always holds a value, and an unmapped type comes out as 0.
        Integer resId = SuggestTypeImgMap.get(type);
        return resId != null ? resId : 0;
    }

    /**
     * Returns the same generic category drawable on every call. The interest argument is not read,
     * so null is accepted and different interests get the same icon.
     */
    public static int getImageResourceByInterest(Interest interest) {
        return R.drawable.ltk_suk_other_icon_category;
    }

    /**
     * Returns a copy of source with the selected corners rounded to radius pixels and the rest
     * kept square; pixels cut off by the rounding are transparent. The source is neither changed
     * nor recycled. When rounding happens the caller owns both the source and the new bitmap.
     */
    public static Bitmap getRoundedBitmap(Bitmap source, int radius, boolean topLeftR, boolean topRightR, boolean bottomLeftR, boolean bottomRightR) {
        // Starts out as the source itself, so a null source, a radius of 0 or less, or all four
        // flags false return the very object passed in, not a copy.
        Bitmap bitmap = source;
        if (source != null && radius > 0) {
            // With every flag false there is nothing to round, so no new bitmap is allocated.
            if (topLeftR || topRightR || bottomLeftR || bottomRightR) {
                int width = source.getWidth();
                int height = source.getHeight();

                // The output has the source's size. ARGB_4444 keeps an alpha channel for the
                // transparent corners but stores 4 bits per channel, so colours come out at lower
                // depth than an ARGB_8888 source.
                Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                // The canvas draws straight into output. The steps below first build an opaque
                // mask there, then replace its colour with the source pixels.
                Canvas canvas = new Canvas(output);
                Paint paint = new Paint();
                // The full-bitmap rectangle serves as the mask outline and as both the source and
                // destination rectangle of the final draw, so the source is copied 1:1 without
                // scaling.
                Rect rect = new Rect(0, 0, width, height);

                // Anti-aliasing leaves partly transparent pixels along the curved edge of the
                // mask. The SRC_IN draw carries that partial alpha over to the source pixels,
                // which softens the corners.
                paint.setAntiAlias(true);
                // Clears the output to fully transparent, so every pixel outside the mask keeps
                // alpha 0.
                canvas.drawARGB(0, 0, 0, 0);
                // Black is opaque, and only the mask's alpha matters. SRC_IN keeps the source
                // colour and uses the destination alpha, so the black never shows in the result.
                paint.setColor(Color.BLACK);
                // Draws the mask with all four corners rounded; the corners meant to stay square
                // are restored below. For example, with width 200, height 120 and radius 16, each
                // corner of the mask loses a quarter circle of radius 16.
                canvas.drawRoundRect(new RectF(rect), radius, radius, paint);

                // Corners that stay square are filled back in over the rounded mask
                if (!topLeftR) {
                    // The top-left square patch. For radius 16 it covers (0,0) to (16,16), exactly
                    // the area the rounding removed from that corner.
                    canvas.drawRect(new Rect(0, 0, radius, radius), paint);
                }
                if (!topRightR) {
                    // The top-right patch. For width 200 and radius 16 it spans x from 184 to 200
                    // and y from 0 to 16.
                    canvas.drawRect(new Rect(width - radius, 0, width, radius), paint);
                }
                if (!bottomLeftR) {
                    // The bottom-left patch. For height 120 and radius 16 it spans x from 0 to 16
                    // and y from 104 to 120.
                    canvas.drawRect(new Rect(0, height - radius, radius, height), paint);
                }
                if (!bottomRightR) {
                    // The bottom-right patch. For a 200 by 120 bitmap with radius 16 it spans
                    // (184,104) to (200,120). With only topLeftR and topRightR true, this patch
                    // and the bottom-left one give a shape that is rounded on top and square at
                    // the bottom.
                    canvas.drawRect(new Rect(width - radius, height - radius, width, height), paint);
                }
                // SRC_IN must be set only after the mask is complete. The mask draws need the
                // default mode, while the next draw must keep source pixels only where the mask
                // has alpha. Moving this line above the mask draws would leave the output fully
                // transparent, because SRC_IN over a transparent destination gives alpha 0.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                // Copies the source through the mask. Each output pixel takes the source colour
                // scaled by the mask alpha, so cut corners become transparent and anti-aliased
                // edges become partly transparent.
                canvas.drawBitmap(source, rect, rect, paint);

                // Only this branch replaces the return value. The new bitmap is mutable because it
                // came from createBitmap(width, height, config).
                bitmap = output;
            }
        }
        // Either the new masked bitmap or, when a guard above failed, the untouched source, which
        // may be null.
        return bitmap;
    }
}
