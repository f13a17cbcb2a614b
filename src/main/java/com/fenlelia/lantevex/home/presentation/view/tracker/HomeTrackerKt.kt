package com.fenlelia.lantevex.home.presentation.view.tracker
