/*
 * Supplies an expandable side menu with up to three sections, called search, management and other.
 * FillSections turns item lists into groups, and the list widget then asks for groups and children
 * by position. Group headers are built fresh with a title chosen by position. Child rows are
 * filled by GetRowGeneric, which sets login-dependent text, notification dots, an icon glyph and a
 * highlight colour. The constructor works out which item to highlight from the context's
 * toString() and records that choice in UserGuestConstant.
 */
package com.pelvoria.lantevex.v3.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.constants.Enums;
import com.pelvoria.lantevex.v3.utilities.TypeFaceProvider;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.utilities.Utilities;

import java.util.ArrayList;

public class MenuApplicationAdapter extends BaseExpandableListAdapter {
	private Context					_context;
	private LayoutInflater	_inflater;
	/**
	 * This is the function key of the highlighted item. It is fixed once in the constructor and
	 * compared with each row's function key.
	 */
	private String					_itemMenuSelected	= "";

	/**
	 * A group holds its items and a type. The type is only read in GetRowGeneric, to hide the
	 * icons of rows in the OTHER group.
	 */
	public static class Group {
		ArrayList<ItemMenuApplication>	sectionItems;
		public Type											type;

		public Group() {
			sectionItems = new ArrayList<ItemMenuApplication>();
		}

		public enum Type {
			SERACH,
			MANAGEMENT,
			OTHER
		}

	}

	/**
	 * The holder caches a row's three subviews so they need not be looked up again.
	 */
	public static class Holder {
		TextViewCustom	notification;
		TextViewCustom	text;
		TextView	image;
	}

	/**
	 * Groups are kept in the order FillSections added them, and every position argument indexes
	 * into this list.
	 */
	private ArrayList<Group>	_groups;

	public MenuApplicationAdapter(Context context) {
		this._groups = new ArrayList<Group>();
		this._context = context;
		this._inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		_itemMenuSelected = getItemMenuSelected(_context.toString());
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Positions outside the lists make ArrayList throw IndexOutOfBoundsException.
		return _groups.get(groupPosition).sectionItems.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		ItemMenuApplication item = (ItemMenuApplication) getChild(groupPosition, childPosition);
		return GetRowGeneric(convertView, parent, item, groupPosition, item.getFunction());
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return _groups.get(groupPosition).sectionItems.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return _groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this._groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		// A new header view is inflated on every call, and convertView is never reused.
		View vi = _inflater.inflate(R.layout.row_item_section_menu, parent, false);

		TextView txtSectionText = (TextView) vi.findViewById(R.id.RowItemSectionMenuText);
		TextView txtSectionImage = (TextView) vi.findViewById(R.id.RowItemSectionMenuImage);
		txtSectionImage.setTypeface(TypeFaceProvider.getTypeFace(_context, "lantevex-iconset-basic"));
		txtSectionImage.setIncludeFontPadding(false);

		StringBuilder title = new StringBuilder();
		// The title and caret follow the group's position, not Group.type. If FillSections skipped
		// the search list, the management group at position 0 would show the search title.
		if (groupPosition == 0) {
			title.append(_context.getString(R.string.ENCUENTRA_TU_CASA));
			if (isExpanded) {
				txtSectionImage.setText(_context.getResources().getString(R.string.icon_caret_adalt));
			}
			else {
				txtSectionImage.setText(_context.getResources().getString(R.string.icon_caret_abaix));
			}
			// INVISIBLE hides the caret of the first group but keeps its space, so the title stays
			// aligned with the other headers.
			txtSectionImage.setVisibility(View.INVISIBLE);
		}
		else if (groupPosition == 1) {
			title.append(_context.getString(R.string.TU_AREA_DE_GESTION));
			if (isExpanded) {
				txtSectionImage.setText(_context.getResources().getString(R.string.icon_caret_adalt));
			}
			else {
				txtSectionImage.setText(_context.getResources().getString(R.string.icon_caret_abaix));
			}
		}
		else {
			title.append(_context.getString(R.string.OTRAS_OPCIONES));
			if (isExpanded) {
				txtSectionImage.setText(_context.getResources().getString(R.string.icon_caret_adalt));
			}
			else {
				txtSectionImage.setText(_context.getResources().getString(R.string.icon_caret_abaix));
			}

		}

		txtSectionText.setText(title.toString());

		return vi;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Each non-null list becomes a group, appended in the fixed order search, management, other,
	 * and a null list is skipped. Items are copied into a new list, so later changes to the
	 * caller's list do not show here. _groups is never cleared, so a second call adds duplicate
	 * sections.
	 */
	public void FillSections(ArrayList<ItemMenuApplication> arrItemMenuSearch,
			ArrayList<ItemMenuApplication> arrItemMenuManagementArea, ArrayList<ItemMenuApplication> arrItemMenuOther) {

		if (arrItemMenuSearch != null) {
			Group groupSearch = new Group();
			groupSearch.type = Group.Type.SERACH;
			groupSearch.sectionItems.clear();
			groupSearch.sectionItems = new ArrayList<ItemMenuApplication>(arrItemMenuSearch);
			_groups.add(groupSearch);
		}

		if (arrItemMenuManagementArea != null) {
			Group groupManagement = new Group();
			groupManagement.type = Group.Type.MANAGEMENT;
			groupManagement.sectionItems.clear();
			groupManagement.sectionItems = new ArrayList<ItemMenuApplication>(arrItemMenuManagementArea);
			_groups.add(groupManagement);
		}

		if (arrItemMenuOther != null) {
			Group groupOther = new Group();
			groupOther.type = Group.Type.OTHER;
			groupOther.sectionItems.clear();
			groupOther.sectionItems = new ArrayList<ItemMenuApplication>(arrItemMenuOther);
			_groups.add(groupOther);
		}
		this.notifyDataSetChanged();
	}

	private View GetRowGeneric(View convertView, ViewGroup parent, ItemMenuApplication item, int groupPosition,
			String optionMenuSelected) {
		Holder holder;
		View rowView;
		rowView = convertView;
		// A new row is inflated when there is no view to reuse or the reused view's tag is not a
		// Holder.
		if ((rowView == null) || !(rowView.getTag() instanceof Holder)) {
			rowView = _inflater.inflate(R.layout.row_item_menu, parent, false);
			holder = new Holder();
			holder.notification = (TextViewCustom) rowView.findViewById(R.id.RowItemMenuNotification);
			holder.notification.setTypeface(TypeFaceProvider.getTypeFace(_context, "lantevex-iconset-basic"));
			holder.notification.setIncludeFontPadding(false);
			holder.text = (TextViewCustom) rowView.findViewById(R.id.RowItemMenuText);
			holder.image = (TextView) rowView.findViewById(R.id.RowItemMenuImage);
			holder.image.setIncludeFontPadding(false);
			holder.image.setTypeface(TypeFaceProvider.getTypeFace(_context, "lantevex-iconset-basic"));
			holder.image.setIncludeFontPadding(false);
			rowView.setTag(holder);
		}
		else {
			holder = (Holder) rowView.getTag();
		}

		// The notification dot is hidden first so a reused row never keeps one. Only MyDemands and
		// MyContacts rows can turn it back on.
		holder.notification.setVisibility(View.GONE);
		// For the ConnectFtc entry, a non-empty user id shows the disconnect label and icon, and
		// an empty one shows the item's translated text with the login icon. This entry's
		// ImageName is ignored.
		if (item.getFunction().equals(Enums.LateralMenu.ConnectFtc.toString())) {			
			if (!UserGuestConstant.getUserId().equals("")) {
				holder.text.setText(_context.getString(R.string.Desconectarse_lantevex));
				holder.image.setText(_context.getResources().getString(R.string.icon_cerrar_sesion));
			}
			else {
				holder.text.setText(Utilities.TranslateText(_context, item.getText()));
				holder.image.setText(_context.getResources().getString(R.string.icon_iniciar_sesion));
			}
		}
		else {
			holder.text.setText(Utilities.TranslateText(_context, item.getText()));
			// An icon name that GetImage does not know yields an empty glyph.
			holder.image.setText(GetImage(item.getImageName()));
			
			if (item.getFunction().equals(Enums.LateralMenu.MyDemands.toString())) {
				if (UserGuestConstant.getUserHasNotification(_context, Enums.NotificationType.Demands.getNotificationType())){
					holder.notification.setVisibility(View.VISIBLE);
				}
			}else if (item.getFunction().equals(Enums.LateralMenu.MyContacts.toString())){
				if (UserGuestConstant.getUserHasNotification(_context, Enums.NotificationType.Message.getNotificationType())){
					holder.notification.setVisibility(View.VISIBLE);
				}
			}
		}
		// The tag becomes the function key, which is then compared with the key chosen in the
		// constructor to pick the highlight or normal colour.
		rowView.setTag(item.getFunction());
		if (rowView.getTag().toString().equals(_itemMenuSelected)) {
			holder.text.setTextColor(_context.getResources().getColor(R.color.color_blue_user));
			holder.image.setTextColor(_context.getResources().getColor(R.color.color_blue_user));
		}
		else {
			holder.text.setTextColor(_context.getResources().getColor(R.color.color_primary_text));
			holder.image.setTextColor(_context.getResources().getColor(R.color.color_primary_text));
		}

		// Visibility is reset before hiding, so a reused row from the OTHER group does not leave
		// icons hidden in other groups.
		holder.image.setVisibility(View.VISIBLE);
		if (this._groups.get(groupPosition).type.equals(Group.Type.OTHER)) {
			holder.image.setVisibility(View.GONE);
		}

		return rowView;
	}

	/**
	 * Maps an icon name to its glyph string through a chain of equality tests. Most names map to
	 * the string resource of the same name, but "icon_mis_contactos" maps to icon_envelop. Any
	 * other name gives "". The name must be non-null because equals is called on it.
	 */
	private String GetImage(final String name) {
		return name.equals("icon_bell") ? _context.getString(R.string.icon_bell) : name.equals("icon_dialog") ? _context
				.getString(R.string.icon_dialog) : name.equals("icon_hearth1") ? _context
				.getString(R.string.icon_hearth1) : name.equals("icon_mis_inmuebles") ? _context
				.getString(R.string.icon_mis_inmuebles) : name.equals("icon_pencil") ? _context
				.getString(R.string.icon_pencil) : name.equals("icon_iniciar_sesion") ? _context
				.getString(R.string.icon_iniciar_sesion) : name.equals("icon_search") ? _context
				.getString(R.string.icon_search) : name.equals("icon_loop") ? _context.getString(R.string.icon_loop)
				: name.equals("icon_map") ? _context.getString(R.string.icon_map) : name.equals("icon_microphone") ? _context
						.getString(R.string.icon_microphone) : name.equals("icon_radar") ? _context
						.getString(R.string.icon_radar) : name.equals("icon_sms") ? _context.getString(R.string.icon_sms)
						: name.equals("icon_mis_contactos") ? _context.getString(R.string.icon_envelop) : "";
	}

	/**
	 * The first substring of the context's string that matches wins, so the order of the checks
	 * matters if patterns overlap. A match both stores the choice in UserGuestConstant and returns
	 * it. For example, a string containing "search.MapSearchV2" selects MapSearch. With no match,
	 * the previously stored choice is returned, so a screen not listed here keeps the last
	 * highlighted item.
	 */
	private String getItemMenuSelected(String activityLoaded) {
		String selectedItem;
		if (activityLoaded.contains("home.Home")) {
			UserGuestConstant.setOptionMenuSelected(Enums.LateralMenu.NewSearch.toString());
			selectedItem = Enums.LateralMenu.NewSearch.toString();
		}
		else if (activityLoaded.contains("list.List")) {
			UserGuestConstant.setOptionMenuSelected(Enums.LateralMenu.LastSearch.toString());
			selectedItem = Enums.LateralMenu.LastSearch.toString();
		}
		else if (activityLoaded.contains("search.MapSearchV2")) {
			UserGuestConstant.setOptionMenuSelected(Enums.LateralMenu.MapSearch.toString());
			selectedItem = Enums.LateralMenu.MapSearch.toString();
		}
		else if (activityLoaded.contains("ra.RA2")) {
			UserGuestConstant.setOptionMenuSelected(Enums.LateralMenu.Radar.toString());
			selectedItem = Enums.LateralMenu.Radar.toString();
		}
		else if (activityLoaded.contains("pta.PTA")) {
			UserGuestConstant.setOptionMenuSelected(Enums.LateralMenu.PTA.toString());
			selectedItem = Enums.LateralMenu.PTA.toString();
		}
		else if (activityLoaded.contains("demands.ListDemands")) {
			UserGuestConstant.setOptionMenuSelected(Enums.LateralMenu.MyDemands.toString());
			selectedItem = Enums.LateralMenu.MyDemands.toString();
		}
		else if (activityLoaded.contains("favorites.ListFavorites")) {
			UserGuestConstant.setOptionMenuSelected(Enums.LateralMenu.MyFavorite.toString());
			selectedItem = Enums.LateralMenu.MyFavorite.toString();
		}
		else if (activityLoaded.contains("management_area.ListUserProperties")) {
			UserGuestConstant.setOptionMenuSelected(Enums.LateralMenu.MyProperties.toString());
			selectedItem = Enums.LateralMenu.MyProperties.toString();
		}
		else if (activityLoaded.contains("management_area.contact.ListMessageActivity")) {
			UserGuestConstant.setOptionMenuSelected(Enums.LateralMenu.MyContacts.toString());
			selectedItem = Enums.LateralMenu.MyContacts.toString();
		}
		else if (activityLoaded.contains("rss.ListadoNoticiasRSS")) {
			UserGuestConstant.setOptionMenuSelected(Enums.LateralMenu.News.toString());
			selectedItem = Enums.LateralMenu.News.toString();
		}
		else if (activityLoaded.contains("systemInformation.SystemInformation")) {
			UserGuestConstant.setOptionMenuSelected(Enums.LateralMenu.SystemInfo.toString());
			selectedItem = Enums.LateralMenu.SystemInfo.toString();
		}
		else if (activityLoaded.contains("legal.LegalConditions")) {
			UserGuestConstant.setOptionMenuSelected(Enums.LateralMenu.LegalConditions.toString());
			selectedItem = Enums.LateralMenu.LegalConditions.toString();
		}
		else if (activityLoaded.contains("help.Help")) {
			UserGuestConstant.setOptionMenuSelected(Enums.LateralMenu.Ayuda.toString());
			selectedItem = Enums.LateralMenu.Ayuda.toString();
		}
		else {
			selectedItem = UserGuestConstant.getOptionMenuSelected();
		}
		return selectedItem;
	}
}
