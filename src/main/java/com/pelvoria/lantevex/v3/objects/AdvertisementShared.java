package com.pelvoria.lantevex.v3.objects;

import com.pelvoria.lantevex.v3.ws.objects.Advertisement;

/**
 * Holds one Advertisement in a static field shared by all callers. getInstance starts it as an
 * empty Advertisement.
 */
public class AdvertisementShared{

    private static AdvertisementShared _instance = null;
    private static Advertisement _advertisement;

    /**
     * Método estatico para obtener la instancia de la clase.
     * @return _instance
     */
    public static AdvertisementShared getInstance() {
        if(_instance == null){
            _instance = new AdvertisementShared();
            _advertisement = new Advertisement();
        }

        return _instance;
    }

    /**
     * Establece el objeto advertisement
     */
    public void setAdvertisement(Advertisement advertisement) {
        // Replaces the stored reference; earlier getAdvertisement results keep pointing at the old
        // object.
        _advertisement = advertisement;
    }

    /**
     * Devuelve el objeto advertisement
     * @return _advertisement
     */
    public Advertisement getAdvertisement() {
        return _advertisement;
    }
}
