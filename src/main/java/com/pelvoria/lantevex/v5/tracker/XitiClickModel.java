/*
 * Immutable click entry holding three chapter names, a numeric level2 and a click type, all set in
 * the constructor. DataLayer copies the chapters and level2 into its click chapter map.
 */
package com.pelvoria.lantevex.v5.tracker;

public class XitiClickModel {

    private final String chapterLevel1;
    private final String chapterLevel2;
    private final String chapterLevel3;
    /**
     * Numeric, unlike the chapter fields; DataLayer sends it as the section value.
     */
    private final int level2;
    private final String typeClick;

    public XitiClickModel(String chapterLevel1, String chapterLevel2, String chapterLevel3, int level2, String typeClick) {
        this.chapterLevel1 = chapterLevel1;
        this.chapterLevel2 = chapterLevel2;
        this.chapterLevel3 = chapterLevel3;
        this.level2 = level2;
        this.typeClick = typeClick;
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

    public String getTypeClick() {
        return typeClick;
    }
}
