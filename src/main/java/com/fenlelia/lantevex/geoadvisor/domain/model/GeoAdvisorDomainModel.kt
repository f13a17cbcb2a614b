package com.fenlelia.lantevex.geoadvisor.domain.model
