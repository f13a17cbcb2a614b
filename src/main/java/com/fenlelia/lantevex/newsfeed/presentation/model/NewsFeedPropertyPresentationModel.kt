package com.fenlelia.lantevex.newsfeed.presentation.model
