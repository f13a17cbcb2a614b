/*
 * Immutable holder of the page-level values that XitiTracker sends for a tracked screen. All seven
 * fields are set once in the constructor and only read back. XitiTracker.sendPage maps fakePage to
 * custom variable 1, pageType to custom variable 3 and implicationDegree to the "di" parameter,
 * and puts the three chapters and level2 onto the screen hit.
 */
package com.pelvoria.lantevex.v5.tracker;

public class XitiModel {

    private final String chapterLevel1;
    private final String chapterLevel2;
    private final String chapterLevel3;
    private final int level2;
    private final String implicationDegree;
    private final String fakePage;
    private final String pageType;

    public XitiModel(String chapterLevel1, String chapterLevel2, String chapterLevel3, int level2, String implicationDegree, String fakePage, String pageType) {
        this.chapterLevel1 = chapterLevel1;
        this.chapterLevel2 = chapterLevel2;
        this.chapterLevel3 = chapterLevel3;
        this.level2 = level2;
        this.implicationDegree = implicationDegree;
        this.fakePage = fakePage;
        this.pageType = pageType;
    }

    public String getPageType() {
        return pageType;
    }

    public String getChapterLevel3() {
        return chapterLevel3;
    }

    public String getChapterLevel2() {
        return chapterLevel2;
    }

    public String getChapterLevel1() {
        return chapterLevel1;
    }

    public int getLevel2() {
        return level2;
    }

    public String getImplicationDegree() {
        return implicationDegree;
    }

    public String getFakePage() {
        return fakePage;
    }

}
