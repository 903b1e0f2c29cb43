package app.settings;

/**
 * Holds one shared wrapper per settings slot. Field names do not follow the wrapped page.
 * serverContent wraps cloudSyncPage, aboutContent wraps syncPage, contactContent wraps
 * syncNowPage, syncIntervalContent wraps contactPage, syncNowContent wraps serverPage,
 * clearContent wraps aboutPage and deleteContent wraps descriptionPage. Read the static block, not
 * the name, before reusing one.
 */
public abstract class ComposableConstants {
    public static final P.a_2 aboutContent;
    public static final P.a_2 clearContent;
    public static final P.a_2 cloudSyncContent;
    public static final P.a_2 contactContent;
    public static final P.a_2 defaultContent;
    public static final P.a_2 deleteContent;
    public static final P.a_2 emptyListContent;
    public static final P.a_2 emptyPageContent;
    public static final P.a_2 footerContent;
    public static final P.a_2 languageContent;
    public static final P.a_2 searchFrequencyContent;
    public static final P.a_2 searchIntervalContent;
    public static final P.a_2 serverContent;
    public static final P.a_2 syncIntervalContent;
    public static final P.a_2 syncNowContent;
    public static final P.a_2 syncToggleContent;

    static {
        ComposableSlot composableSlot = ComposableSlot.infoItem;
        // Each wrapper gets its own integer key, different from all the others, and every one
        // passes false as the third argument.
        emptyPageContent = new P.a_2(-1403633071, composableSlot, false);
        // Reading a PageContent constant runs PageContent's static initialisation first, so none
        // of these instances is null here.
        PageContent pageContent = PageContent.languagePage;
        languageContent = new P.a_2(-1349151179, pageContent, false);
        PageContent pageContent2 = PageContent.searchFrequencyPage;
        searchFrequencyContent = new P.a_2(1053146625, pageContent2, false);
        PageContent pageContent3 = PageContent.searchIntervalPage;
        searchIntervalContent = new P.a_2(121442398, pageContent3, false);
        ComposableSlot composableSlot2 = ComposableSlot.tuneIconAction;
        cloudSyncContent = new P.a_2(1219946271, composableSlot2, false);
        PageContent pageContent4 = PageContent.cloudSyncPage;
        serverContent = new P.a_2(-1706424001, pageContent4, false);
        PageContent pageContent5 = PageContent.syncPage;
        aboutContent = new P.a_2(-85384773, pageContent5, false);
        PageContent pageContent6 = PageContent.syncNowPage;
        contactContent = new P.a_2(1605623254, pageContent6, false);
        PageContent pageContent7 = PageContent.defaultPage;
        defaultContent = new P.a_2(814046176, pageContent7, false);
        PageContent pageContent8 = PageContent.emptyPage;
        emptyListContent = new P.a_2(-565739137, pageContent8, false);
        PageContent pageContent9 = PageContent.aboutPage;
        clearContent = new P.a_2(-658132966, pageContent9, false);
        PageContent pageContent10 = PageContent.descriptionPage;
        deleteContent = new P.a_2(523807069, pageContent10, false);
        ComposableSlot composableSlot3 = ComposableSlot.detailItem;
        syncToggleContent = new P.a_2(217688764, composableSlot3, false);
        PageContent pageContent11 = PageContent.contactPage;
        syncIntervalContent = new P.a_2(-2037918279, pageContent11, false);
        PageContent pageContent12 = PageContent.serverPage;
        syncNowContent = new P.a_2(-855978244, pageContent12, false);
        ComposableSlot composableSlot4 = ComposableSlot.paddedItem;
        footerContent = new P.a_2(-1162096549, composableSlot4, false);
    }
}
