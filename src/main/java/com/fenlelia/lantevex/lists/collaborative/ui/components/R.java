package com.fenlelia.lantevex.lists.collaborative.ui.components;

public final class R {

  private R() {
  }

  public static final class drawable {

    public static int ic_icons_bold_bin = 2131231625;

    public static int illustration_collaborative_invitation = 2131232059;

    public static int people_group_icon = 2131232308;

    private drawable() {
    }
  }

  public static final class string {

    public static int collaborative_accept_invitation_modal_cancel_button = 2131952005;

    public static int collaborative_accept_invitation_modal_description = 2131952006;

    public static int collaborative_accept_invitation_modal_ok_button = 2131952007;

    public static int collaborative_accept_invitation_modal_title = 2131952008;

    public static int collaborative_list_favorite_action_delete = 2131952030;

    public static int collaborative_list_favorite_action_match = 2131952031;

    public static int collaborative_list_favorite_action_move = 2131952032;

    public static int collaborative_list_favorite_action_share = 2131952033;

    public static int collaborative_matchers_modal_title = 2131952039;

    private string() {
    }
  }
}
