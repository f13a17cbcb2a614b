/*
 * Maps a country and production mode to an AppNexus member id. Each supported country points to a
 * pair of production and development ids, and member picks one of the pair by mode.
 */
package com.renvivan.adplacementmanager.infrastructure.appnexus;

import com.renvivan.adplacementmanager.client.ProductionMode;
import com.renvivan.adplacementmanager.domain.Country;

import java.util.HashMap;
import java.util.Map;

import static com.renvivan.adplacementmanager.client.ProductionMode.PRODUCTION;
import static com.renvivan.adplacementmanager.domain.Country.ITALY;
import static com.renvivan.adplacementmanager.domain.Country.SPAIN;

public class AppNexusMembers {

    protected static final Integer FENLELIA_PRODUCTION_MEMBER = 3296;
    protected static final Integer FENLELIA_DEVELOPMENT_MEMBER = 3397;

    private static final EnvMember FENLELIA_MEMBERS = new EnvMember(FENLELIA_PRODUCTION_MEMBER, FENLELIA_DEVELOPMENT_MEMBER);

    /**
     * Spain and Italy share the same member pair.
     */
    private static Map<Country, EnvMember> MEMBER_IDS = new HashMap<Country, EnvMember>() {{
        put(SPAIN, FENLELIA_MEMBERS);
        put(ITALY, FENLELIA_MEMBERS);
    }};

    public static Integer member(Country country, ProductionMode mode) {
        EnvMember envMember = MEMBER_IDS.get(country);
        // Unknown countries give 0 rather than null, and any mode other than PRODUCTION selects
        // the development id; for example, ITALY with a non-production mode returns 3397.
        return envMember != null ? mode == PRODUCTION ? envMember.production : envMember.development : 0;
    }

    private static class EnvMember {
        private final Integer production;
        private final Integer development;

        private EnvMember(Integer production, Integer development) {
            this.production = production;
            this.development = development;
        }
    }
}
