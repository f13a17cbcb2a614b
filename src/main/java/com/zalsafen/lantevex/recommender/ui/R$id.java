/*
 * Holds the view identifiers that the recommender activity binding looks up, each set in the
 * static block on first class access.
 */
package com.zalsafen.lantevex.recommender.ui;

public final class R$id {
  public static int bannerFeedbackCompose;

  public static int bottomBarCoordinator;

  public static int listRecommenderCompose;

  public static int listRecommenderDataError;

  public static int recommenderProgressBar;

  public static int recommender_layout_nodata;

  public static int recommender_tool_bar;

  public static int removeConfirmationComposeDialog;

  static {
    bannerFeedbackCompose = 2131361976;
    bottomBarCoordinator = 2131361995;
    listRecommenderCompose = 2131362851;
    listRecommenderDataError = 2131362852;
    recommenderProgressBar = 2131363575;
    recommender_layout_nodata = 2131363576;
    recommender_tool_bar = 2131363577;
    removeConfirmationComposeDialog = 2131363596;
  }

  private R$id() {
  }
}
