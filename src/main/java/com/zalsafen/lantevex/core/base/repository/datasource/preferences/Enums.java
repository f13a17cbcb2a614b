/*
 * Groups the app's enumerations. Most of them wrap an int code that each type returns through its
 * own getter, and UserGuestConstant compares those ints to pick preference files and locales. The
 * last three types carry only their constant names and no codes.
 */
package com.zalsafen.lantevex.core.base.repository.datasource.preferences;

public class Enums {
    /**
     * Codes are not unique here: GooglePlay, Samsung and BlackBerry all return 1, so a code cannot
     * be mapped back to a single constant.
     */
    public enum AppPublicity {
        GooglePlay(1),
        Samsung(1),
        AmazonMobil(2),
        AmazonKindle(3),
        BlackBerry(1);

        /**
         * The field is not final, but only the constructor assigns it, so each constant's code
         * stays fixed.
         */
        private int code;

        private AppPublicity(int _code) {
            code = _code;
        }

        public int getAppPublicity() {
            return code;
        }
    }

    /**
     * Codes run 1 to 9 in declaration order, one per constant.
     */
    public enum AppTarget {
        LOCAL(1),
        WIL(2),
        PRE(3),
        INTEGRA(4),
        PRO(5),
        CALABASH(6),
        RAUL(7),
        DEV(8),
        PRE2(9);

        private int code;

        private AppTarget(int _code) {
            code = _code;
        }

        public int getAppTarget() {
            return code;
        }
    }

    public enum DeviceType {
        mobile(1),
        tablet7(2),
        tablet10(3);

        private int code;

        private DeviceType(int _code) {
            code = _code;
        }

        public int getDeviceType() {
            return code;
        }
    }

    /**
     * UserGuestConstant only acts on Demands (1) and Message (4). Each of those two gets its own
     * notification preference file, and the other codes have none.
     */
    public enum NotificationType {
        Demands(1),
        Pta(2),
        Info(3),
        Message(4),
        Blog(5),
        DemandWatch(6),
        WebView(7),
        Recommender(8);

        private int code;

        private NotificationType(int _code) {
            code = _code;
        }

        public int getNotificationType() {
            return code;
        }
    }

    public enum SearchType {
        General(1),
        Microsite(2);

        private int code;

        private SearchType(int _code) {
            code = _code;
        }

        public int getSearchType() {
            return code;
        }
    }

    public enum BetterForYouType {
        Friends(1),
        OnYourOwn(2),
        InCouple(3),
        Family(4);

        private int code;

        private BetterForYouType(int _code) {
            code = _code;
        }

        public int getBetterForYouType() {
            return code;
        }
    }

    /**
     * Codes have a gap (1, 2, 3, then 11, 12). UserGuestConstant.getLanguageCode maps them to
     * "ca", "es", "en", "fr" and "de", and its getLanguage treats a stored 0 as no choice made
     * yet.
     */
    public enum Languages {
        Catalan(1),
        Espanol(2),
        Ingles(3),
        Frances(11),
        Aleman(12);

        private int code;

        private Languages(int _code) {
            code = _code;
        }

        public int getLanguage() {
            return code;
        }
    }

    /**
     * Unlike the enums above, this one and the two below have no numeric code, only constant
     * names.
     */
    public enum LateralMenu {
        NewSearch, LastSearch, MapSearch, VoiceSearch, Radar, PTA, MyDemands, MyFavorite, MyProperties, MyContacts,
        ConnectFtc, SMS, Decoration, News, Help, SuggestErrors, Rate, SendFriend, SystemInfo, LegalConditions,
        Ayuda;
    }

    public enum Conversation {
        toSendUserName, lastMessageUri, externalListId, conversationTitle, conversationImage, conversationPrice,
        conversationAdId, conversationUserId, conversationId;
    }


    public enum RxBusMessages {
        closeLogin,userDisconnect,remmemberPasswordOk
    }

 }
