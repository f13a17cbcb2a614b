/*
 * Shows an agency's team as a scrolling two-column grid with one card per team member.
 * AgencyTeamScreen takes the member list from the TeamUiModel and passes each entry, by index, to
 * TeamMemberItem. Each card stacks a remote photo and a name-and-job caption inside a fixed-height
 * box. Colours and text styles are read from RETheme.
 */
package com.zalsafen.lantevex.microsite.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.microsite.view.model.TeamMemberUiModel
import com.zalsafen.lantevex.microsite.view.model.TeamUiModel

@Composable
fun AgencyTeamScreen(
    modifier: Modifier = Modifier,
    teamUiModel: TeamUiModel
) {
    val teamMembers = teamUiModel.teamMembers
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp),
        contentPadding = PaddingValues(top = 24.dp, bottom = 104.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Cards are created by index into the list, so an empty list gives an empty grid.
        items(teamMembers.size) {
            TeamMemberItem(model = teamMembers[it])
        }
    }
}

@Composable
private fun TeamMemberItem(
    modifier: Modifier = Modifier,
    model: TeamMemberUiModel
) {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .fillMaxWidth()
            .height(HEIGHT.dp)
            .semantics(mergeDescendants = true) {
                // The card's children are merged into one accessibility node that reads, for
                // example, "Team member: <name>, Job: <job>". The photo has a null description, so
                // it adds nothing of its own.
                contentDescription = "Team member: ${model.name}, Job: ${model.job}"
            }
    ) {
        Image(
            painter = rememberAsyncImagePainter(model.imageUrl),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .height(180.dp)
                .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
        )
        // The caption box is 46dp tall and pinned to the bottom of the 208dp card, while the photo
        // fills the top 180dp. The box therefore overlaps the photo's lower 18dp (180 + 46 − 208).
        // It is centred and spans 90% of the card width.
        Column(
            modifier = modifier
                .clip(RoundedCornerShape(8.dp))
                .align(Alignment.BottomCenter)
                .background(RETheme.colors.colorBackgroundVariant)
                .fillMaxWidth(0.9f)
                .height(46.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The 8dp and 6dp spacers surround the two single-line texts, shifting them slightly
            // within the centred 46dp column.
            Spacer(modifier.height(8.dp))
            Text(
                text = model.name,
                style = RETheme.typography.captionBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                color = RETheme.colors.colorOnSurface
            )
            Text(
                text = model.job,
                style = RETheme.typography.caption,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                color = RETheme.colors.colorOnSurface
            )
            Spacer(modifier.height(6.dp))
        }
    }
}

/**
 * This is the card height in dp. Changing it alters how much the caption box overlaps the 180dp
 * photo.
 */
private const val HEIGHT = 208
