package com.zalsafen.lantevex.propertyCard.view

open class AgencyCardBaseDelegate : CardBaseDelegateAdapter()
