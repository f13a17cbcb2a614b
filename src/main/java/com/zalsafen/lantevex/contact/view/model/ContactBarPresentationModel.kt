package com.zalsafen.lantevex.contact.view.model

/**
 * Returns a copy with the track position stored as its string form; the receiver itself is left
 * unchanged.
 */
fun ContactBarPresentationModel.addContactTrackingPosition(position: ContactTrackPosition): ContactBarPresentationModel =
    when (this) {
        is ContactBarPresentationModel.Message -> {
            copy(contactTrack = contactTrack.copy(position = position.toString()))
        }
        is ContactBarPresentationModel.PhoneAndMessage -> {
            copy(contactTrack = contactTrack.copy(position = position.toString()))
        }
        is ContactBarPresentationModel.ExternalUrl -> {
            copy(contactTrack = contactTrack.copy(position = position.toString()))
        }
    }
