/*
 * Holds process-wide settings as mutable static fields: the current font choice, plus the name,
 * share text and store links used to point people to the app. The fields start at their declared
 * values, or null, and keep whatever a caller last assigned until the process ends. getPromoApps
 * builds a fixed catalogue of other apps afresh on every call, always in the same order, so list
 * positions are stable between calls.
 */
package com.welbevex.slideshowvideomaker.foldergallery.textandsticker.activity;

import android.graphics.Typeface;

import com.welbevex.slideshowvideomaker.R;
import com.welbevex.slideshowvideomaker.foldergallery.activity.PromoApp;

import java.util.ArrayList;
import java.util.List;

public class PromoConfig {

    /**
     * Shared font object, null until some caller assigns it; being static, every reader in the
     * process sees the same instance.
     */
    public static Typeface typeface;
    /**
     * Asset name of the default font; it is the same file MetaFont loads, and assigning a new name
     * here does not reload typeface, so the two fields can drift apart unless a caller updates
     * both.
     */
    public static String fontFileName = "AVENIRLTSTD-MEDIUM.OTF";
    /**
     * No default is given, so this stays null until assigned, and nothing here keeps it in step
     * with selectedFontIndex.
     */
    public static String selectedFontPath;
    /**
     * Starts at 0, the first position of whatever font list a caller indexes with it.
     */
    public static int selectedFontIndex = 0;

    /**
     * Play Store details link for this app; the id query parameter carries the package name the
     * store looks up.
     */
    public static String appUrl = "https://play.google.com/store/apps/details?id=com.sampleappstudio.slideshowvideomaker";
    /**
     * Display name used next to the share text.
     */
    public static String appName = "Slideshow Video Maker";
    /**
     * Plain text with no placeholders, so nothing is substituted into it before it is shared.
     */
    public static String shareMessage = "Hey!Check Out Slideshow Video Maker App helps you to create fast and awesome slideshow with selected photos and music.. ..!!!";
    /**
     * Publisher page on the Play Store, selected by the id query parameter rather than by a
     * package name.
     */
    public static String developerUrl = "https://play.google.com/store/apps/developer?id=Sample+App+Studio";


    /**
     * A new ArrayList is built on each call, so a caller may sort, filter or remove entries
     * without changing what later calls return. No field of this class is read while building it,
     * so the catalogue never depends on the font or share settings above.
     */
    public static List<PromoApp> getPromoApps() {
        List<PromoApp> promoApps = new ArrayList<>();
        // Each entry pairs a mipmap icon resource id, the title shown for it and the store link to
        // open; this first add lands at index 0.
        promoApps.add(new PromoApp(R.mipmap.logo_tattooonmyphoto, "Tattoo on My Photo", "https://play.google.com/store/apps/details?id=com.sampleappstudio.tattooonmyphoto"));
        promoApps.add(new PromoApp(R.mipmap.logo_fencylogodesign, "Fency Logo Maker", "https://play.google.com/store/apps/details?id=com.sampleappstudio.designyourownbusinesslogo"));
        promoApps.add(new PromoApp(R.mipmap.logo_mynamelivewallpaper, "My Name Live Wallpape", "https://play.google.com/store/apps/details?id=com.sampleappstudio.mynamelivewallpaper"));
        // Icon ids come from the generated R class, so every mipmap named in this list must exist
        // in the resources or the build fails.
        promoApps.add(new PromoApp(R.mipmap.logo_ultimatephotomixer, "Ultimate Photo Mixer Blend Me Photo", "https://play.google.com/store/apps/details?id=com.sampleappstudio.ultimatephotomixereditor"));
        promoApps.add(new PromoApp(R.mipmap.logo_dslrcamera, "DSLR Camera", "https://play.google.com/store/apps/details?id=com.sampleappstudio.blurbackgrounddslrcamera"));
        promoApps.add(new PromoApp(R.mipmap.logo_photobubblelivewallpaper, "Bubble Live Wallpaper", "https://play.google.com/store/apps/details?id=com.sampleappstudio.bubblephotolivewallpaper"));
        promoApps.add(new PromoApp(R.mipmap.logo_familydualphotoframes, "Family Dual Photo Frames", "https://play.google.com/store/apps/details?id=com.sampleappstudio.familydualphotoframe"));
        promoApps.add(new PromoApp(R.mipmap.logo_realfishlivewallpaper, "Real Fish Live Wallpaper", "https://play.google.com/store/apps/details?id=com.sampleappstudio.realfishlivewallpaper"));
        promoApps.add(new PromoApp(R.mipmap.logo_magicphotolab, "Photo Lab", "https://play.google.com/store/apps/details?id=com.sampleappstudio.photolabeditor"));
        promoApps.add(new PromoApp(R.mipmap.logo_jewellaryphotoeditor, "Jewellery Photo Editor", "https://play.google.com/store/apps/details?id=com.sampleappstudio.jewelleryphotoeditor"));
        promoApps.add(new PromoApp(R.mipmap.logo_girlsphotoeditor, "Girls Photo Editor", "https://play.google.com/store/apps/details?id=com.sampleappstudio.girlsphotoeditor"));
        promoApps.add(new PromoApp(R.mipmap.logo_boysphotoeditor, "Boys Photo Editor", "https://play.google.com/store/apps/details?id=com.sampleappstudio.boysphotoeditor"));
        promoApps.add(new PromoApp(R.mipmap.logo_butterflylivewallpaper, "Clock Live Wallpaper", "https://play.google.com/store/apps/details?id=com.sampleappstudio.butterflylivewallpaper"));
        promoApps.add(new PromoApp(R.mipmap.logo_liveweather, "Live Wather", "https://play.google.com/store/apps/details?id=com.sampleappstudio.liveweatherchanel"));
        promoApps.add(new PromoApp(R.mipmap.logo_threedmirror, "3D Mirror Photo", "https://play.google.com/store/apps/details?id=com.sampleappstudio.threedmirrorphotoeditor"));
        promoApps.add(new PromoApp(R.mipmap.logo_gardendualphotoframes, "Gardan Dual Photo Frame", "https://play.google.com/store/apps/details?id=com.sampleappstudio.gardendualphotoframe"));
        promoApps.add(new PromoApp(R.mipmap.logo_fentacydualphotoframes, "Fantasy Dual Photo Frames", "https://play.google.com/store/apps/details?id=com.sampleappstudio.fentacydualphotoframe"));
        promoApps.add(new PromoApp(R.mipmap.logo_internetspeedtest, "Internet Speed Meter", "https://play.google.com/store/apps/details?id=com.sampleappstudio.checkinternetspeed"));
        promoApps.add(new PromoApp(R.mipmap.logo_naturedual, "Natural Dual Photo Frame", "https://play.google.com/store/apps/details?id=com.sampleappstudio.naturedualphoto"));
        promoApps.add(new PromoApp(R.mipmap.logo_cakephoto, "Cake Photo Frame", "https://play.google.com/store/apps/details?id=com.sampleappstudio.cakephotoframe"));
        promoApps.add(new PromoApp(R.mipmap.logo_woomanshirt, "Wooman Shirt Photo Suit", "https://play.google.com/store/apps/details?id=com.sampleappstudio.woomanshirtphotosuit"));
        promoApps.add(new PromoApp(R.mipmap.logo_flashalert, "Flash Alert On Call & SMS", "https://play.google.com/store/apps/details?id=com.sampleappstudio.flashoncallsms"));
        promoApps.add(new PromoApp(R.mipmap.logo_writenameoncake, "Write Name On Birthday Cake", "https://play.google.com/store/apps/details?id=com.sampleappstudio.nameonbirthdaycake"));
        promoApps.add(new PromoApp(R.mipmap.logo_bottlephoto, "Bottle Photo Frame", "https://play.google.com/store/apps/details?id=com.sampleappstudio.bottlephotoframe"));
        promoApps.add(new PromoApp(R.mipmap.logo_woomansareephotosuit, "Designer Saree Photo Suit", "https://play.google.com/store/apps/details?id=com.sampleappstudio.woomansareephotosuit"));
        // Insertion order is list order: counting the first add as index 0, this entry is index
        // 25.
        promoApps.add(new PromoApp(R.mipmap.logo_whatsappprofile, "Best Whatsp Profile Photo 2016", "https://play.google.com/store/apps/details?id=com.sampleappstudio.profilephotomaker"));
        promoApps.add(new PromoApp(R.mipmap.logo_photoblender, "Photo Blender", "https://play.google.com/store/apps/details?id=com.sampleappstudio.picblendeffect"));
        promoApps.add(new PromoApp(R.mipmap.logo_blousedesign, "Designer Blouse Photo", "https://play.google.com/store/apps/details?id=com.sampleappstudio.blousedressdesign"));
        promoApps.add(new PromoApp(R.mipmap.logo_flagprofilephoto, "Flag Face Profile Photo", "https://play.google.com/store/apps/details?id=com.sampleappstudio.flagfaceprofilephoto"));
        promoApps.add(new PromoApp(R.mipmap.logo_couplefashionphoto, "Couple Fashion Photo Suit", "https://play.google.com/store/apps/details?id=com.sampleappstudio.coupleweddingphotosuit"));
        promoApps.add(new PromoApp(R.mipmap.logo_woomanjacket, "Wooman Jacket Photo Suit", "https://play.google.com/store/apps/details?id=com.sampleappstudio.woomanjacketphotosuit"));
        promoApps.add(new PromoApp(R.mipmap.logo_hijabphoto, "Hijab Photo Frame", "https://play.google.com/store/apps/details?id=com.sampleappstudio.hijabfashionphoto"));
        promoApps.add(new PromoApp(R.mipmap.logo_kurtidesign, "Kurti Design 2016", "https://play.google.com/store/apps/details?id=com.sampleappstudio.kurtidesignphoto"));
        promoApps.add(new PromoApp(R.mipmap.logo_salwarkameezphoto, "Wooman Salwar Photo Suit", "https://play.google.com/store/apps/details?id=com.sampleappstudio.salwarphotosuit"));
        promoApps.add(new PromoApp(R.mipmap.logo_lovecouplephoto, "Love Photo Frame", "https://play.google.com/store/apps/details?id=com.sampleappstudio.lovedualphoto"));
        promoApps.add(new PromoApp(R.mipmap.logo_indianclock, "Republic Day Clock Wallpaper", "https://play.google.com/store/apps/details?id=com.sampleappstudio.indiansclocklive"));
        promoApps.add(new PromoApp(R.mipmap.logo_indianbridal, "Indian Bridal Photo Suit", "https://play.google.com/store/apps/details?id=com.sampleappstudio.indianbridalphoto"));
        promoApps.add(new PromoApp(R.mipmap.logo_goodmorningphoto, "Good Morning Pictures", "https://play.google.com/store/apps/details?id=com.sampleappstudio.goodmorningpictures"));
        promoApps.add(new PromoApp(R.mipmap.logo_couplephoto, "Couple Photo Frame", "https://play.google.com/store/apps/details?id=com.sampleappstudio.lovecouplephoto"));
        promoApps.add(new PromoApp(R.mipmap.logo_bookdual, "Dual Book Photo Frame", "https://play.google.com/store/apps/details?id=com.sampleappstudio.doublephotobook"));
        promoApps.add(new PromoApp(R.mipmap.logo_woomanfashionphoto, "Wooman Photo Suit", "https://play.google.com/store/apps/details?id=com.sampleappstudio.indianwoomanfashion"));
        // This entry is index 41; a caller that maps a clicked grid position back to an entry
        // relies on this fixed numbering, so inserting a line above shifts every later index by
        // one.
        promoApps.add(new PromoApp(R.mipmap.logo_weddinghairstyle, "Wedding Hair Style Photo Suit", "https://play.google.com/store/apps/details?id=com.sampleappstudio.weddinghairstylephoto"));
        promoApps.add(new PromoApp(R.mipmap.logo_independacedayphoto, "Republic Day Photo Frame", "https://play.google.com/store/apps/details?id=com.sampleappstudio.independacedayphotoframe"));
        promoApps.add(new PromoApp(R.mipmap.logo_pipcameraeffect, "PIP Camera Effect", "https://play.google.com/store/apps/details?id=com.sampleappstudio.squareblurphotoeffct"));
        promoApps.add(new PromoApp(R.mipmap.logo_sunflower, "Sun Flower Clock Wallpaper", "https://play.google.com/store/apps/details?id=com.sampleappstudio.sunflowerclocklive"));
        promoApps.add(new PromoApp(R.mipmap.logo_cityhordingphoto, "City Hording Photo Frame", "https://play.google.com/store/apps/details?id=com.sampleappstudio.cityhordingphotoframe"));
        promoApps.add(new PromoApp(R.mipmap.logo_mynametattoodesign, "My Name Tattoo Design", "https://play.google.com/store/apps/details?id=com.sampleappstudio.myphotonametattoo"));
        promoApps.add(new PromoApp(R.mipmap.logo_holiphotoframe, "Holi Photo Frame", "https://play.google.com/store/apps/details?id=com.sampleappstudio.rainbowphotoframe"));
        promoApps.add(new PromoApp(R.mipmap.logo_gridphotomixer, "Photo Grid Mixer", "https://play.google.com/store/apps/details?id=com.sampleappstudio.collagephotomixer"));
        promoApps.add(new PromoApp(R.mipmap.logo_armyphotosuit, "Commando Photo Suit", "https://play.google.com/store/apps/details?id=com.sampleappstudio.woomanarmyphotosuit"));
        promoApps.add(new PromoApp(R.mipmap.logo_gardenphoto, "Garden Photo Frame", "https://play.google.com/store/apps/details?id=com.sampleappstudio.gardenphotoframe"));
        promoApps.add(new PromoApp(R.mipmap.logo_weddinganniver, "Wedding Anniversary Photo", "https://play.google.com/store/apps/details?id=com.sampleappstudio.weddinganniversary"));
        promoApps.add(new PromoApp(R.mipmap.logo_policephotosuit, "Police Photo Suit", "https://play.google.com/store/apps/details?id=com.sampleappstudio.policephotosuit"));
        promoApps.add(new PromoApp(R.mipmap.logo_chaniyacholidesign, "Wooman Traditional Choli", "https://play.google.com/store/apps/details?id=com.sampleappstudio.woomantraditionaldresssuit"));
        promoApps.add(new PromoApp(R.mipmap.logo_anniversaryphoto, "Anniversary Photo Frame", "https://play.google.com/store/apps/details?id=com.sampleappstudio.anniversarycelebrate"));
        promoApps.add(new PromoApp(R.mipmap.logo_weddinganniversaryphoto, "Wedding Anniversary Photo Suit", "https://play.google.com/store/apps/details?id=com.sampleappstudio.weddinganniversaryphotosuit"));
        // This call and the next one split their arguments over two lines, but each still adds
        // exactly one entry, here index 56.
        promoApps.add(new PromoApp(R.mipmap.logo_jungledual, "Jungle Dual Photo Frame",
                "https://play.google.com/store/apps/details?id=com.sampleappstudio.jungledualphotoframe"));
        // Last entry, index 57, so the returned list holds 58 items.
        promoApps.add(new PromoApp(R.mipmap.logo_indianmoneyphotoframe, "Money Photo Frame",
				"https://play.google.com/store/apps/details?id=com.sampleappstudio.indianmoneyphotoframe"));
        return promoApps;
    }

}
