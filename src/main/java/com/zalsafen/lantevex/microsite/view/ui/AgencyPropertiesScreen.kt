/*
 * Builds an agency microsite page on top of REParallaxScreen: a 250 dp header image, then
 * AgencyHeader with the agency's logo, seal and contact rows, then either a navigation menu of
 * MenuItemCard rows or a list of property cards, chosen by showMenu. The composables never
 * navigate or change data themselves; each tap is sent up through a callback, usually with the
 * value that was tapped (a phone, email, URL, location, contact bar, or list index and item). The
 * only local state is remembered UI state: a header image error flag, the expanded flag of the
 * contact section, and one favorite state per property card.
 */
package com.zalsafen.lantevex.microsite.view.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.properties.ui.components.LantevexAYCECard
import com.fenlelia.lantevex.properties.ui.components.LantevexAdvancedCard
import com.fenlelia.lantevex.properties.ui.components.LantevexBasicCard
import com.fenlelia.lantevex.properties.ui.components.LantevexPremiumCard
import com.fenlelia.lantevex.qualityseal.ui.components.QualitySealYearLogo
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.ui.components.CardContactButtons
import com.zalsafen.lantevex.microsite.R
import com.zalsafen.lantevex.microsite.view.compose.ItemSeparator
import com.zalsafen.lantevex.microsite.view.model.AgencyHeaderUiModel
import com.zalsafen.lantevex.microsite.view.model.mapper.AgencyPropertyPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.realestate.ui.components.ExpandableItem
import com.zalsafen.realestate.ui.components.screen.REParallaxScreen
import com.zalsafen.realestate.ui.components.screen.REParallaxScreenDefaults

/**
 * Picks exactly one body for the content area: the menu when showMenu is true, the property list
 * otherwise, so agencyProperties is ignored while the menu is shown. AgencyHeader is rendered in
 * both cases, with the same header callbacks passed straight through. Menu callbacks take no
 * arguments, while property callbacks get the tapped item's contact bar, or its index in
 * agencyProperties together with the item or its favorite model.
 */
@Composable
fun AgencyPropertiesScreen(
    agencyHeaderUiModel: AgencyHeaderUiModel,
    agencyProperties: List<AgencyPropertyPresentationModel>,
    showMenu: Boolean,
    onMapClick: (String) -> Unit,
    onEmailClick: (String) -> Unit,
    onPhoneClick: (String) -> Unit,
    onUrlClick: (String) -> Unit,
    onPropertiesClick: () -> Unit,
    onAboutUsClick: () -> Unit,
    onTeamClick: () -> Unit,
    onProjectsClick: () -> Unit,
    onQualitySealClick: () -> Unit,
    onCallPhonePropertyClicked: (ContactBarPresentationModel) -> Unit,
    onSendMessagePropertyClicked: (ContactBarPresentationModel) -> Unit,
    onPropertyClick: (Int, AgencyPropertyPresentationModel) -> Unit,
    onFavoriteClicked: (Int, FavoriteIconPresentationModel?) -> Unit
) {
    // The header height given to REParallaxScreen and both header images use the same 250 dp, so
    // the image fills the whole header area in either branch.
    REParallaxScreen(
        headerContent = {
            val isError = remember {
                mutableStateOf(false)
            }
            if (isError.value || agencyHeaderUiModel.headerImage.isEmpty()) {
                // Shows the local placeholder drawable, cropped to full width by 250 dp. It is
                // used both when there is no URL and when loading the URL has failed.
                Image(
                    painterResource(id = R.drawable.agency_place_holder),
                    null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(250.dp),
                    contentScale = ContentScale.Crop
                )
            } else {
                // Coil's onError flips isError. That state change recomposes the header, and the
                // next pass takes the placeholder branch instead of this painter.
                val image = rememberAsyncImagePainter(agencyHeaderUiModel.headerImage,
                    onError = { isError.value = true}
                )
                // Shows the remote header image, cropped to the same full width by 250 dp box as
                // the placeholder, so a failed load does not change the layout.
                Image(
                    image,
                    null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(250.dp),
                    contentScale = ContentScale.Crop
                )
            }
        },
        headerHeight = REParallaxScreenDefaults.headerHeight(250.dp),
        content = {
            AgencyHeader(
                agencyHeaderUiModel,
                onMapClick,
                onEmailClick,
                onPhoneClick,
                onUrlClick,
                onQualitySealClick
            )
            if (showMenu) {
                // spacedBy(12.dp) puts 12 dp between every pair of children. The explicit 4 dp
                // Spacer below therefore gives 12 + 4 + 12 = 28 dp between the divider and the
                // title, not 4 dp.
                Column(modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    HorizontalDivider(thickness = 1.dp, color = RETheme.colors.colorOutline)
                    Spacer(modifier = Modifier.height(4.dp))
                    // The headline is a formatted string resource with the agency name passed as
                    // its argument.
                    Text(
                        text = stringResource(
                            id = R.string.microsite_meet_agency,
                            agencyHeaderUiModel.agencyName
                        ),
                        color = RETheme.colors.colorOnSurface,
                        style = RETheme.typography.headline1
                    )
                    // The properties and about-us entries are always shown in the menu, while team
                    // and projects depend on flags in the header model.
                    MenuItemCard(
                        R.drawable.ic_properties,
                        stringResource(R.string.microsite_properties),
                        onPropertiesClick
                    )
                    MenuItemCard(
                        R.drawable.ic_about_us,
                        stringResource(R.string.microsite_about_us),
                        onAboutUsClick
                    )
                    // The team entry exists only when hasTeam is true. When it is absent, the
                    // spacedBy gap closes up and no empty slot remains.
                    if(agencyHeaderUiModel.hasTeam){
                        MenuItemCard(
                            R.drawable.ic_team,
                            stringResource(R.string.microsite_team),
                            onTeamClick
                        )
                    }

                    // The projects entry follows the same rule, using hasProjects, so the menu has
                    // between two and four MenuItemCard rows.
                    if(agencyHeaderUiModel.hasProjects){
                        MenuItemCard(
                            R.drawable.ic_projects,
                            stringResource(R.string.microsite_projects),
                            onProjectsClick
                        )
                    }
                }
                // Leaves 120 dp of empty space below the menu column, outside its 16 dp horizontal
                // padding.
                Spacer(modifier = Modifier.height(120.dp))
            } else {
                // The list column has 16 dp padding on every side and no spacedBy, so the only
                // gaps between cards are the ItemSeparator calls after each card.
                Column (modifier = Modifier
                    .padding(16.dp)
                ) {
                    // index is the position in agencyProperties, not the count of cards drawn.
                    // Entries that draw nothing still use up an index. For example, with [Basic,
                    // an unmatched type, Premium], a tap on the Premium card reports index 2.
                    agencyProperties.forEachIndexed{ index, property ->
                        when (property.property) {
                            is ItemPresentationModel.Advanced -> {
                                // Which card to draw is decided by the type of property.property,
                                // but the data comes from the matching nullable model. If that
                                // model is null, this entry draws no card and no separator.
                                property.propertyAdvancedPresentationModel?.let {
                                    // The state is keyed on the model's isFavorite. A new value
                                    // from upstream replaces the local state. Between updates, the
                                    // card receives the MutableState object rather than a plain
                                    // Boolean.
                                    val isFavorite = remember(it.isFavorite) { mutableStateOf(it.isFavorite) }
                                    // contactBar is read once here and captured by both contact
                                    // button lambdas, so the phone and message callbacks get the
                                    // same ContactBarPresentationModel that the buttons display.
                                    val contactBar = it.contactBarPresentationModel
                                    // The card gets the contact buttons as a slot and an empty
                                    // action button slot. A tap on the card reports the index and
                                    // the whole list item. A tap on the favorite icon reports the
                                    // index and the model's favoriteIconPresentationModel, which
                                    // may be null.
                                    LantevexAdvancedCard(
                                        uiModel = it.propertyCardAdvancedUiModel,
                                        isFavorite = isFavorite,
                                        contactBar = {
                                            CardContactButtons(
                                                contactBarPresentationModel = contactBar,
                                                onClickPhone = {
                                                    onCallPhonePropertyClicked(
                                                        contactBar
                                                    )
                                                },
                                                onClickMessage = {
                                                    onSendMessagePropertyClicked(
                                                        contactBar
                                                    )
                                                }
                                            )
                                        },
                                        actionButtons = {},
                                        onCardClick = {
                                            onPropertyClick(
                                                index,
                                                property
                                            )
                                        },
                                        onFavoriteClick = {
                                            onFavoriteClicked(
                                                index,
                                                it.favoriteIconPresentationModel
                                            )
                                        },
                                    )
                                    // The separator is drawn only after a card that was actually
                                    // rendered, so skipped entries leave no extra dividers.
                                    ItemSeparator()
                                }
                            }

                            is ItemPresentationModel.Basic -> {
                                // Same pattern as the advanced branch, using the basic model and
                                // its propertyCardBasicUiModel. The favorite state is passed as a
                                // state object here as well.
                                property.propertyBasicPresentationModel?.let {
                                    val isFavorite = remember(it.isFavorite) { mutableStateOf(it.isFavorite) }
                                    val contactBar = it.contactBarPresentationModel
                                    LantevexBasicCard(
                                        uiModel = it.propertyCardBasicUiModel,
                                        isFavorite = isFavorite,
                                        contactBar = {
                                            CardContactButtons(
                                                contactBarPresentationModel = contactBar,
                                                onClickPhone = {
                                                    onCallPhonePropertyClicked(
                                                        contactBar
                                                    )
                                                },
                                                onClickMessage = {
                                                    onSendMessagePropertyClicked(
                                                        contactBar
                                                    )
                                                }
                                            )
                                        },
                                        actionButtons = {},
                                        onCardClick = {
                                            onPropertyClick(
                                                index,
                                                property
                                            )
                                        },
                                        onFavoriteClick = {
                                            onFavoriteClicked(
                                                index,
                                                it.favoriteIconPresentationModel
                                            )
                                        }
                                    )
                                    ItemSeparator()
                                }
                            }

                            is ItemPresentationModel.Premium -> {
                                // Same pattern again for premium items, with
                                // propertyPremiumPresentationModel supplying both the card UI
                                // model and the contact bar.
                                property.propertyPremiumPresentationModel?.let {
                                    val isFavorite = remember(it.isFavorite) { mutableStateOf(it.isFavorite) }
                                    val contactBar = it.contactBarPresentationModel
                                    LantevexPremiumCard(
                                        uiModel = it.propertyCardPremiumUiModel,
                                        isFavorite = isFavorite,
                                        contactBar = {
                                            CardContactButtons(
                                                contactBarPresentationModel = contactBar,
                                                onClickPhone = {
                                                    onCallPhonePropertyClicked(
                                                        contactBar
                                                    )
                                                },
                                                onClickMessage = {
                                                    onSendMessagePropertyClicked(
                                                        contactBar
                                                    )
                                                }
                                            )
                                        },
                                        actionButtons = {},
                                        onCardClick = {
                                            onPropertyClick(
                                                index,
                                                property
                                            )
                                        },
                                        onFavoriteClick = {
                                            onFavoriteClicked(
                                                index,
                                                it.favoriteIconPresentationModel
                                            )
                                        },
                                    )
                                    ItemSeparator()
                                }
                            }

                            is ItemPresentationModel.Property -> {
                                // The generic Property type is drawn from
                                // propertyAYCEPresentationModel with LantevexAYCECard. Any other
                                // ItemPresentationModel subtype reaches the empty else branch and
                                // draws nothing.
                                property.propertyAYCEPresentationModel?.let {
                                    val isFavorite = remember(it.isFavorite) { mutableStateOf(it.isFavorite) }
                                    val contactBar = it.contactBarPresentationModel
                                    // Unlike the other three cards, this one receives
                                    // isFavorite.value, a plain Boolean read during this
                                    // composition, rather than the MutableState itself.
                                    LantevexAYCECard(
                                        uiModel = it.propertyCardAYCEUiModel,
                                        isFavorite = isFavorite.value,
                                        contactBar = {
                                            CardContactButtons(
                                                contactBarPresentationModel = contactBar,
                                                onClickPhone = {
                                                    onCallPhonePropertyClicked(
                                                        contactBar
                                                    )
                                                },
                                                onClickMessage = {
                                                    onSendMessagePropertyClicked(
                                                        contactBar
                                                    )
                                                }
                                            )
                                        },
                                        actionButtons = {},
                                        onCardClick = {
                                            onPropertyClick(
                                                index,
                                                property
                                            )
                                        },
                                        onFavoriteClick = {
                                            onFavoriteClicked(
                                                index,
                                                it.favoriteIconPresentationModel
                                            )
                                        },
                                    )
                                    ItemSeparator()
                                }
                            }

                            else -> {}
                        }
                    }
                    // Adds 50 dp after the last card, inside the column's 16 dp padding.
                    Spacer(modifier = Modifier.height(50.dp))
                }
            }
        })
}

/**
 * Lays out the agency identity and contact details in a padded full-width column. A logo and seal
 * row is shown when either one is present. The name is always shown, and the optional founding
 * line appears when since is not empty. Last comes an ExpandableItem holding the contact rows.
 * Each contact row appears only when its string is not empty, except location, which is always
 * drawn. The clickable rows pass their raw value to the matching callback.
 */
@Composable
fun AgencyHeader(
    agencyHeaderUiModel: AgencyHeaderUiModel,
    onMapClick: (String) -> Unit,
    onEmailClick: (String) -> Unit,
    onPhoneClick: (String) -> Unit,
    onUrlClick: (String) -> Unit,
    onQualitySealClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 55 dp row is composed only when there is a logo URL or a seal. With neither, the 16
        // dp spacer above the name is the first thing in the column.
        if(agencyHeaderUiModel.agencyLogo.isNotEmpty() || agencyHeaderUiModel.hasSeal) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(55.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The logo is loaded asynchronously into a fixed 110 by 55 dp box. The clip is
                // applied after the border, so the cropped image gets the same 8 dp rounded
                // corners as the border.
                if (agencyHeaderUiModel.agencyLogo.isNotEmpty())
                    Image(
                        painter = rememberAsyncImagePainter(agencyHeaderUiModel.agencyLogo),
                        contentDescription = null,
                        modifier = Modifier
                            .height(55.dp)
                            .width(110.dp)
                            .border(
                                width = 1.dp, color = RETheme.colors.colorBackgroundVariant,
                                shape = RoundedCornerShape(size = 8.dp)
                            )
                            .clip(shape = RoundedCornerShape(8.dp)),
                        contentScale = ContentScale.Crop
                    )

                // The weighted spacer takes all the free width, which pushes the seal to the row's
                // end. This holds even when there is no logo, so a lone seal still sits at the
                // right edge.
                Spacer(modifier = Modifier.weight(1f))

                // Only the seal logo is clickable in this row, and it calls onQualitySealClick
                // with no argument. The agency logo has no click handler.
                if (agencyHeaderUiModel.hasSeal)
                    QualitySealYearLogo(
                        modifier = Modifier.clickable { onQualitySealClick.invoke() },
                        contentScale = ContentScale.Fit
                    )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))
        // Long agency names are cut after two lines, with no ellipsis set.
        Text(
            text = agencyHeaderUiModel.agencyName,
            color = RETheme.colors.colorOnSurfaceDim1,
            style = RETheme.typography.display3,
            maxLines = 2
        )

        // The 2 dp spacer sits inside the check, so an empty since string leaves no gap as well as
        // no text.
        if (agencyHeaderUiModel.since.isNotEmpty()) {
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = agencyHeaderUiModel.since,
                color = RETheme.colors.colorOverlay,
                style = RETheme.typography.body2
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // isExpanded only mirrors the state that ExpandableItem reports through onStateChange. It
        // drives nothing but the action label.
        val isExpanded = remember { mutableStateOf(false) }
        // The label reads "see less" while the section is expanded and "see more" while it is
        // collapsed. It is re-read from resources whenever isExpanded changes.
        val label = stringResource(
            id = if (isExpanded.value)
                R.string.microsite_see_less
            else
                R.string.microsite_see_more
        )
        // The contact rows are rendered inside ExpandableItem's content slot using the modifier it
        // supplies, and collapsedHeight is passed as 25. Every row is composed whether the section
        // is expanded or collapsed.
        ExpandableItem(
            actionText = label,
            collapsedHeight = 25,
            onStateChange = { isExpanded.value = it },
            content = { modifier ->

                Column(modifier = modifier.fillMaxWidth()) {
                    // Here padding comes before clickable, so the 2 dp vertical padding is not
                    // part of the touch area. The phone, email and URL rows put clickable first
                    // and do include it. Top alignment keeps the icon level with the first line of
                    // a wrapped address.
                    Row(
                        modifier = Modifier
                            .padding(vertical = 2.dp)
                            .clickable {
                                onMapClick(agencyHeaderUiModel.location)
                            },
                        verticalAlignment = Alignment.Top
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_map),
                            contentDescription = null
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                        Text(
                            text = agencyHeaderUiModel.location,
                            color = RETheme.colors.colorOnSurface,
                            style = RETheme.typography.body2
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    // The row shows a fixed call label from the base UI resources rather than the
                    // number. Tapping it passes the raw phone string to onPhoneClick.
                    if (agencyHeaderUiModel.phone.isNotEmpty()) {
                        Row(
                            modifier = Modifier
                                .clickable {
                                    onPhoneClick(agencyHeaderUiModel.phone)
                                }
                                .padding(vertical = 2.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_phone),
                                contentDescription = null
                            )
                            Spacer(modifier = Modifier.width(12.dp))
                            Text(
                                text = stringResource(id = com.zalsafen.lantevex.baseui.R.string.phoneCall),
                                color = RETheme.colors.colorPrimary,
                                style = RETheme.typography.link2
                            )
                        }
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                    // Unlike the phone row, this one displays the email address itself. The same
                    // string is passed to onEmailClick.
                    if (agencyHeaderUiModel.email.isNotEmpty()) {
                        Row(
                            modifier = Modifier
                                .clickable {
                                    onEmailClick(agencyHeaderUiModel.email)
                                }
                                .padding(vertical = 2.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_email),
                                contentDescription = null
                            )
                            Spacer(modifier = Modifier.width(12.dp))
                            Text(
                                text = agencyHeaderUiModel.email,
                                color = RETheme.colors.colorPrimary,
                                style = RETheme.typography.small
                            )
                        }
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                    // The schedule row is not clickable and uses 5 dp vertical padding instead of
                    // the 2 dp used elsewhere. Top alignment suits multi-line schedule text.
                    if (agencyHeaderUiModel.schedule.isNotEmpty()) {
                        Row(
                            modifier = Modifier
                                .padding(vertical = 5.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_clock),
                                contentDescription = null
                            )
                            Spacer(modifier = Modifier.width(12.dp))
                            Text(
                                text = agencyHeaderUiModel.schedule,
                                color = RETheme.colors.colorOnSurface,
                                style = RETheme.typography.small
                            )
                        }
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                    // The languages row is display-only, like the schedule row, and is drawn only
                    // for a non-empty string.
                    if (agencyHeaderUiModel.languages.isNotEmpty()) {
                        Row(
                            modifier = Modifier
                                .padding(vertical = 2.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_messaging),
                                contentDescription = null
                            )
                            Spacer(modifier = Modifier.width(12.dp))
                            Text(
                                text = agencyHeaderUiModel.languages,
                                color = RETheme.colors.colorOnSurface,
                                style = RETheme.typography.small
                            )
                        }
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                    // There is no spacer after this row, unlike the rows above. The closing 16 dp
                    // spacer follows directly.
                    if (agencyHeaderUiModel.url.isNotEmpty()) {
                        Row(
                            modifier = Modifier
                                .clickable {
                                    onUrlClick(agencyHeaderUiModel.url)
                                }
                                .padding(vertical = 2.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_link),
                                contentDescription = null
                            )
                            Spacer(modifier = Modifier.width(12.dp))
                            // The row displays urlFormatted, but a tap passes the unformatted url
                            // to onUrlClick. The text is kept to one line and ellipsized.
                            Text(
                                text = agencyHeaderUiModel.urlFormatted,
                                color = RETheme.colors.colorOnSurface,
                                style = RETheme.typography.small,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                    // size(16.dp) inside a Column adds 16 dp of vertical space at the end of the
                    // expandable content.
                    Spacer(modifier = Modifier.size(16.dp))
                }
            }
        )
    }
}

/**
 * Draws one full-width menu row: a 48 dp image, the label taking the remaining width, and a 16 dp
 * right-arrow icon. A tap anywhere on the row calls onClick. image must be a drawable resource id,
 * because it is passed straight to painterResource.
 */
@Composable
fun MenuItemCard(image: Int, text: String, onClick: () -> Unit) {
    // The modifier order matters. The clip comes before clickable, so the touch ripple is confined
    // to the 8 dp rounded shape. The border is drawn with the same 8 dp radius so the outline
    // matches.
    Row(
        modifier = Modifier
            .clip(shape = RoundedCornerShape(8.dp))
            .semantics(mergeDescendants = true) {
                // Merging descendants and setting contentDescription to text makes accessibility
                // services treat the row as one element announced by its label. That is why the
                // image and arrow both pass null descriptions.
                contentDescription = text
            }
            .border(
                width = 1.dp, color = RETheme.colors.colorBackgroundVariant,
                shape = RoundedCornerShape(size = 8.dp)
            )
            .fillMaxWidth()
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The two padding calls add up to 8 dp above and below, 12 dp before and 16 dp after the
        // 48 dp image. This sets the row's minimum height to 64 dp.
        Image(
            painter = painterResource(image),
            contentDescription = null,
            modifier = Modifier
                .padding(vertical = 8.dp)
                .padding(start = 12.dp, end = 16.dp)
                .size(48.dp)
        )
        // weight(1f) lets the label take all the width left by the image and arrow, which keeps
        // the arrow pinned to the row's end.
        Text(
            text = text, modifier = Modifier
                .weight(1f),
            color = RETheme.colors.colorOnBackground,
            style = RETheme.typography.callout
        )

        // The arrow comes from the base UI module's resources, not this module's R. It is purely
        // decorative, with a null description and 12 dp of end padding.
        Icon(
            painter = painterResource(id = com.zalsafen.lantevex.baseui.R.drawable.ic_icons_bold_arrow_right),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 12.dp)
                .size(16.dp)
        )
    }
}
