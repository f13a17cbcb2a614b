package com.zalsafen.lantevex.tracking.model
