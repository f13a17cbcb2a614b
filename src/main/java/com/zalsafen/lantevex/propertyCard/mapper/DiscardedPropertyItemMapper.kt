package com.zalsafen.lantevex.propertyCard.mapper

class DiscardedPropertyItemMapper
