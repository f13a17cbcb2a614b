/*
 * Shows a live checklist of five password rules and records which rules a password meets.
 * PasswordRequirements recomputes each row's met state from the current password on every
 * recomposition. Each row's error state depends on isPasswordError and the passed list.
 * checkPasswordRequirements is the non-UI check that fills such a list with the rules met. Both
 * use MIN_PASSWORD_LENGTH and SPECIAL_CHARACTERS_REGEX, so the checklist and the check apply the
 * same tests.
 */
package com.fenlelia.lantevex.account.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.account.R
import com.fenlelia.lantevex.account.ui.components.ItemPasswordRequirement.Length
import com.fenlelia.lantevex.account.ui.components.ItemPasswordRequirement.Lowercase
import com.fenlelia.lantevex.account.ui.components.ItemPasswordRequirement.Number
import com.fenlelia.lantevex.account.ui.components.ItemPasswordRequirement.SpecialCharacter
import com.fenlelia.lantevex.account.ui.components.ItemPasswordRequirement.Uppercase
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme

const val MIN_PASSWORD_LENGTH = 8
/**
 * Matches any character that is not an ASCII letter, digit or space, so punctuation such as @
 * counts. A non-ASCII letter such as é also counts, and it passes the lowercase rule as well.
 */
val SPECIAL_CHARACTERS_REGEX = "[^A-Za-z0-9 ]".toRegex()

@Composable
fun PasswordRequirements(
    password: MutableState<String>,
    isPasswordError: MutableState<Boolean>,
    missingRequirementsList: List<ItemPasswordRequirement>,
) {
    Text(
        text = stringResource(R.string.item_password_requirements_title),
        style = RETheme.typography.body2
    )
    Spacer(8.dp)
    // A row is marked as an error only while isPasswordError is true and its rule is absent from
    // missingRequirementsList. isValid comes straight from the password text.
    ItemPasswordRequirement(
        text = stringResource(id = R.string.item_password_requirement_num_chars),
        isValid = password.value.length >= MIN_PASSWORD_LENGTH,
        isError = isPasswordError.value && !missingRequirementsList.contains(Length)
    )
    Spacer(8.dp)
    ItemPasswordRequirement(
        text = stringResource(id = R.string.item_password_requirement_minus),
        isValid = password.value.any { it.isLowerCase() },
        isError = isPasswordError.value && !missingRequirementsList.contains(Lowercase)
    )
    Spacer(8.dp)
    ItemPasswordRequirement(
        text = stringResource(id = R.string.item_password_requirement_mayus),
        isValid = password.value.any { it.isUpperCase() },
        isError = isPasswordError.value && !missingRequirementsList.contains(Uppercase)
    )
    Spacer(8.dp)
    ItemPasswordRequirement(
        text = stringResource(id = R.string.item_password_requirement_number),
        isValid = password.value.any { it.isDigit() },
        isError = isPasswordError.value && !missingRequirementsList.contains(Number)
    )
    Spacer(8.dp)
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        ItemPasswordRequirement(
            modifier = Modifier.padding(bottom = 16.dp),
            text = stringResource(id = R.string.item_password_requirement_special_char),
            isValid = password.value.contains(SPECIAL_CHARACTERS_REGEX),
            isError = isPasswordError.value && !missingRequirementsList.contains(SpecialCharacter)
        )
        // The example text picks its colour in priority order. It is success once any special
        // character is present. Otherwise, with the error flag set, it is neutral if
        // SpecialCharacter is in the list and error colour if not. It is neutral when there is no
        // error.
        Text(
            text = " (${stringResource(id = R.string.item_password_requirement_example)} $, @, !, #)",
            color = when {
                password.value.contains(SPECIAL_CHARACTERS_REGEX) -> {
                    RETheme.colors.colorSuccess
                }
                isPasswordError.value && missingRequirementsList.contains(SpecialCharacter) -> {
                    RETheme.colors.colorOnBackground
                }
                isPasswordError.value -> {
                    RETheme.colors.colorError
                }
                else -> RETheme.colors.colorOnBackground
            },
            style = RETheme.typography.small
        )
    }
}

/**
 * Appends each rule the password meets, in a fixed order, without clearing the list, so reusing a
 * list across calls keeps old entries and can repeat them. For "Abc12345" it adds Length (8
 * characters), Lowercase, Uppercase and Number, but not SpecialCharacter.
 */
fun checkPasswordRequirements(
    password: String,
    acceptedRequirementsList: MutableList<ItemPasswordRequirement>
) {
    if (password.length >= MIN_PASSWORD_LENGTH) {
        acceptedRequirementsList.add(Length)
    }
    if (password.any { it.isLowerCase() }) {
        acceptedRequirementsList.add(Lowercase)
    }
    if (password.any { it.isUpperCase() }) {
        acceptedRequirementsList.add(Uppercase)
    }
    if (password.any { it.isDigit() }) {
        acceptedRequirementsList.add(Number)
    }
    if (password.contains(SPECIAL_CHARACTERS_REGEX)) {
        acceptedRequirementsList.add(SpecialCharacter)
    }
}
