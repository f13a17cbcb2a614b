package com.fenlelia.lantevex.alerts.domain.demands.usecase
