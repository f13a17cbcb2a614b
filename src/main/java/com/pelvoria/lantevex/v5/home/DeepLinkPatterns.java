/*
 * Classifies a lowercased deep-link URL as a detail, list or map link by matching its path against
 * regular expressions. It returns one of the three public constants, or an empty string when
 * nothing matches.
 */
package com.pelvoria.lantevex.v5.home;

import java.util.regex.Pattern;

public class DeepLinkPatterns {
    public static final String GRID = "listado";
    public static final String DETAIL = "detail";
    public static final String MAP_GRID = "por-zonas";
    /**
     * Matches a path ending in a hyphen and digits, optionally followed by a slash, such as
     * "/flat-in-town-12345/".
     */
    private Pattern patternDetail = Pattern.compile("[^?]*-(\\d+)(/)?$");
    private Pattern patterList = Pattern.compile("(.*)/(listado|llistat|list|auflisten|l)(/)?(\\d+)?$");
    private Pattern patterListPhoto = Pattern.compile("(.*)/(listado-por-foto|llistat-per-foto|list-by-photo|auflisten-von-foto|l)(/)?(\\d+)?$");
    private Pattern patternMap = Pattern.compile("(.*)/(por-zonas|per-zones|by-area|nach-zone)(/)?$");

    /**
     * Only the part before the first "?" is tested. Detail is checked first, so a path that
     * matches several patterns gets the earliest result.
     */
    public String detectActivityResult(String url) {
        String[] urlWhitoutParams = url.split("\\?");
        String activityResult = "";
        if (urlIsDetail(urlWhitoutParams[0])) {
            activityResult = DETAIL;
        } else if (urlIsGrid(urlWhitoutParams[0])) {
            activityResult = GRID;
        } else if (urlIsMap(urlWhitoutParams[0])) {
            activityResult = MAP_GRID;
        }
        return activityResult;
    }

    private boolean urlIsDetail(String url) {
        return patternDetail.matcher(url).find();
    }

    private boolean urlIsGrid(String url) {
        return patterList.matcher(url).find() || patterListPhoto.matcher(url).find();
    }

    private boolean urlIsMap(String url) {
        return patternMap.matcher(url).find();
    }
}
