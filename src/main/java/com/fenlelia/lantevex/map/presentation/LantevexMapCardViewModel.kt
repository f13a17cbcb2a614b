package com.fenlelia.lantevex.map.presentation

/**
 * Empty internal class that has no members, constructor parameters or behaviour.
 */
internal class LantevexMapCardViewModel
