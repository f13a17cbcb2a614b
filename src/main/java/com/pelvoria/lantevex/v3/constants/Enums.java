/*
 * Groups the app's enumerations. Most constants carry an explicit integer code, set once in the
 * constructor and read back through a getter on each enum; those getters, not ordinal(), give the
 * codes. LateralMenu alone has no codes.
 */
package com.pelvoria.lantevex.v3.constants;

public class Enums
{
    //Idiomas
    public enum Languages
    {
        /**
         * Codes skip values: Frances is the fourth constant (ordinal 3) but has code 11, so code
         * and ordinal cannot stand in for each other.
         */
        Catalan(1),
        Español(2),
        Ingles(3),
        Frances(11),
        Aleman(12);

        /**
         * Set only by the constructor and never changed, since no setter exists.
         */
        private int code;

        Languages(int code)
        {
            this.code=code;
        }

        public int getLanguage() {
            return code;
        }
    }

    //Tipo de menu lateral
    public enum LateralMenu
    {
        /**
         * These constants carry no code; the trailing comma after the last one is legal Java.
         */
        NewSearch,
        LastSearch,
        MapSearch,
        VoiceSearch,
        Radar,
        PTA,
        MyDemands,
        MyFavorite,
        MyProperties,
        MyContacts,
        ConnectFtc,
        SMS,
        Decoration,
        News,
        SuggestErrors,
        Rate,
        SendFriend,
        SystemInfo,
        LegalConditions,
        Ayuda,
    }

    //Enum tipos de puestas a tu medida [BetterForYouType]
    public enum BetterForYouType
    {
        /**
         * Codes run 1 to 4, one above each ordinal.
         */
        Friends (1),//Amigos
        OnYourOwn (2),//Solo
        InCouple (3),//Pareja/Conyuge/Novio
        Family (4);//Familia
        private int code;
        BetterForYouType(int code)
        {
            this.code = code;
        }
        public int getBetterForYouType() {return code;}

    }

    //Enum tipos de búsqueda [SearchType]
    public enum SearchType
    {
        General(1),//General
        Microsite(2);//Microsite
        private int code;
        SearchType(int code)
        {
            this.code = code;
        }
        public int getSearchType() {return code;}

    }

    //Enum tipos de notificación [NotificationType]
    public enum NotificationType
    {
        Demands (1),//Demandas
        Pta (2),//Pta
        Info (3),//Información
        Message (4),//Mensaje
        Blog (5),//Blog
        DemandWatch (6);//Comprobador de demandas
        private int code;
        NotificationType(int code)
        {
            this.code = code;
        }
        public int getNotificationType() {return code;}

    }

    //Enum tipos de dispositivos [DeviceType]
    public enum DeviceType
    {
        mobile(1),
        tablet7(2),
        tablet10(3);
        private int code;
        DeviceType(int code)
        {
            this.code = code;
        }
        public int getDeviceType() {return code;}

    }

    //Tipos de publicidad de aplicación [AppPublicity]
    public enum AppPublicity
    {
        /**
         * GooglePlay, Samsung and BlackBerry share code 1, so a code here cannot be mapped back to
         * a single constant.
         */
        GooglePlay (1),
        Samsung (1),
        AmazonMobil (2),
        AmazonKindle (3),
        BlackBerry(1);
        private int code;
        AppPublicity(int code)
        {
            this.code = code;
        }
        public int getAppPublicity() {return code;}
    }

    //Plataformas de mercado [MarketPlatform]
    public enum MarketPlatform
    {
        /**
         * Unlike AppPublicity, each platform here has its own code, 1 to 5 in declaration order.
         */
        GooglePlay (1),
        Samsung (2),
        AmazonMobil (3),
        AmazonKindle (4),
        BlackBerry(5);
        private int code;
        MarketPlatform(int code)
        {
            this.code = code;
        }
        public int getMarketPlatform() {return code;}
    }

    //Tipos de aplicaciones [AppTarget]
    public enum AppTarget
    {
        /**
         * Each code equals ordinal plus one, e.g. CALABASH is sixth and has code 6. ConstantsWs
         * branches on these constants, not on their codes.
         */
        LOCAL(1),
        WIL(2),
        PRE(3),
        INTEGRA(4),
        PRO(5),
        CALABASH(6),
        RAUL(7),
        DEV(8);
        private int code;
        AppTarget(int code)
        {
            this.code = code;
        }
        public int getAppTarget() {return code;}
    }
}
