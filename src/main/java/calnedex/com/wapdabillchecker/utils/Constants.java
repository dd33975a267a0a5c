/*
 * Holds the server base address, the key names for image record fields, and the category names as
 * exact strings.
 */
package calnedex.com.wapdabillchecker.utils;

public class Constants {
  /**
   * Ends in a slash, so relative paths such as list.php resolve under the WhatsappGif folder
   * instead of replacing that last segment.
   */
  public static final String BASE_URL = "http://gifserver.example//Android/WhatsappGif/";
  public static final String URL = "url";
  public static final String CATEGORY = "category";
  /**
   * The key text is total, not count, so lookups through this constant read a field named total.
   */
  public static final String COUNT = "total";
  /**
   * Same value as BASE_URL, so images and endpoint calls share one host and folder, and changing
   * BASE_URL moves both.
   */
  public static final String BASE_IMAGE_URL = BASE_URL;

    /**
     * Values are case-sensitive and follow no single pattern, for example funnygif is lowercase
     * and Candle has no Gif suffix, so each must be used exactly as written.
     */
    public static final String CATEGORY_CONGRATULATION_GIF ="CongratulationGif";
    public static final String CATEGORY_FUNNY_GIF ="funnygif";
    public static final String CATEGORY_SORRY_GIF ="SorryGif";
    public static final String CATEGORY_GOOD_MORNING_GIF ="Goodmorning";
    public static final String CATEGORY_GOOD_NIGHT_GIF ="GoodNight";
    public static final String CATEGORY_BIRTHDAY_GIF ="BirthdayGif";
    public static final String CATEGORY_LOVE_GIF ="LoveGif";
    public static final String CATEGORY_CANDLE_GIF ="Candle";
    public static final String CATEGORY_CHRISTMAS_GIF ="Christmas";
    public static final String CATEGORY_AQUARIUM_GIF ="Aquarium";
    public static final String CATEGORY_HAPPY_GIF ="HappyGif";
    public static final String CATEGORY_HAPPY_YEAR_GIF ="HappyNewYear";
    public static final String CATEGORY_HELO_GIF ="HihelloGif";
    public static final String CATEGORY_SHOCKING_GIF ="ShockingGif";
    public static final String CATEGORY_THANK_GIF ="ThankYou";

    public static final String CATEGORY_Missyou ="Missyou";
    public static final String CATEGORY_Anger ="Anger";
    public static final String CATEGORY_Easter ="Easter";
    public static final String CATEGORY_AprilFool ="AprilFool";
    public static final String CATEGORY_Valentine ="Valentine";
    /**
     * Differs from CATEGORY_LOVE_GIF: this one is Love and that one is LoveGif, so they name two
     * separate categories.
     */
    public static final String CATEGORY_Loved ="Love";
    public static final String CATEGORY_Sad ="Sad";
    public static final String CATEGORY_Flirt ="Flirt";
    public static final String CATEGORY_Cute ="Cute";

}
