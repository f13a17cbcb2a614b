package com.fenlelia.lantevex.newsfeed.domain.model
