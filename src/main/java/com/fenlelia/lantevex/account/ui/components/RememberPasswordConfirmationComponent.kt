/*
 * Renders a screen-width column with two body texts followed by two stacked full-width buttons, a
 * filled one for mail and an outlined one for returning to login. It holds no state: each button
 * simply invokes the lambda it was given, so the caller decides what opening mail or going back to
 * login does. A preview function shows it inside RETheme with empty callbacks.
 */
package com.fenlelia.lantevex.account.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme

/**
 * Colours and typography for both texts are read from RETheme.colors and RETheme.typography, and
 * the preview supplies them by wrapping the call in RETheme.
 */
@Composable
internal fun RememberPasswordConfirmationComponent(      
    onOpenMail: () -> Unit,                           
    onBackToLogin: () -> Unit,                        
) {                                                   
    // The 16dp horizontal padding applies to the whole column, so the fillMaxWidth buttons end
    // 16dp short of each edge of the parent.
    Column(                                           
        modifier = Modifier                           
            .fillMaxWidth()                           
            .padding(horizontal = 16.dp),             
        verticalArrangement = Arrangement.Top,        
        horizontalAlignment = Alignment.Start,        
    ) {                                               
        Text(                                         
            text = stringResource(                    
                id = R.string.remember_password_confirmation_text,
            ),                                        
            color = RETheme.colors.colorOnSurface,    
            style = RETheme.typography.body,          
        )                                             
        // A 24dp gap separates the two texts and again the second text from the first button,
        // while the gap between the two buttons is only 16dp.
        Spacer(modifier = Modifier.height(24.dp))     
        Text(                                         
            text = stringResource(                    
                id = R.string.remember_password_confirmation_subtext,
            ),                                        
            color = RETheme.colors.colorOnSurface,    
            style = RETheme.typography.body,          
        )                                             
        Spacer(modifier = Modifier.height(24.dp))     
        // A click is passed straight to onOpenMail; this component adds no handling of its own.
        LantevexButtons.FilledLargeButton(            
            onClick = onOpenMail,                     
            modifier = Modifier.fillMaxWidth(),       
            text = stringResource(                    
                id = R.string.remember_password_confirmation_mail_button,
            ),                                        
        )                                             
        Spacer(modifier = Modifier.height(16.dp))     
        // Unlike the other three strings, this label comes from the baseui R class rather than
        // this module's resources; a click calls onBackToLogin.
        LantevexButtons.OutlinedLargeButton(          
            onClick = onBackToLogin,                  
            modifier = Modifier.fillMaxWidth(),       
            text = stringResource(                    
                id = com.zalsafen.lantevex.baseui.R.string.enter_label,
            ),                                        
        )                                             
    }                                                 
}                                                     
                                                      
@Preview                                              
@Composable                                           
fun RememberPasswordConfirmationComponentPreview() {
    // With empty lambdas both buttons render but do nothing when clicked.
    RETheme {                                         
        RememberPasswordConfirmationComponent(
            onOpenMail = {},
            onBackToLogin = {},
        )
    }                                                 
}
