package com.fenlelia.lantevex.newsfeed.data.model
