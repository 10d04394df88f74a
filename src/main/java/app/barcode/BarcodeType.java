package app.barcode;

import easy.launcher.qrscanner.R;

/**
 * The kind of content a barcode holds. Room stores the constant's name in the barcode table's type column, so the
 * names and their order are those of the stored data.
 */
public enum BarcodeType {
    UNKNOWN(R.string.barcode_type_unknown),
    CONTACT_INFO(R.string.barcode_type_contact),
    EMAIL(R.string.barcode_type_email),
    ISBN(R.string.barcode_type_isbn),
    PHONE(R.string.barcode_type_phone),
    PRODUCT(R.string.barcode_type_product),
    SMS(R.string.barcode_type_sms),
    TEXT(R.string.barcode_type_text),
    URL(R.string.barcode_type_url),
    WIFI(R.string.barcode_type_wifi),
    GEO(R.string.barcode_type_geo),
    CALENDAR_EVENT(R.string.barcode_type_event),
    DRIVER_LICENSE(R.string.barcode_type_driver_license),
    SOCIAL_FACEBOOK(R.string.barcode_type_facebook),
    SOCIAL_INSTAGRAM(R.string.barcode_type_instagram),
    SOCIAL_SNAPCHAT(R.string.barcode_type_snapchat),
    SOCIAL_SPOTIFY(R.string.barcode_type_spotify),
    SOCIAL_TELEGRAM(R.string.barcode_type_telegram),
    SOCIAL_TIKTOK(R.string.barcode_type_tiktok),
    SOCIAL_TWITTER(R.string.barcode_type_twitter),
    SOCIAL_VIBER(R.string.barcode_type_viber),
    SOCIAL_WHATSAPP(R.string.barcode_type_whatsapp);

    private final int titleRes;

    BarcodeType(int titleRes) {
        this.titleRes = titleRes;
    }

    /** The type's name shown as a screen title. */
    public int getTitleRes() {
        return titleRes;
    }
}
