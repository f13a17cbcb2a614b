/*
 * Offers two ways to clear the stored filter, each delegating to its own agent with the same fixed
 * pair of string arguments: a full reset, and a reset that keeps the bounding box.
 */
package com.pelvoria.lantevex.v5.filter.domain.usecase;

import com.zalsafen.lantevex.data.filter.agent.ResetFilterAgent;
import com.zalsafen.lantevex.data.filter.agent.ResetFilterKeepingBoundingBoxAgent;

public class ResetFilterUseCase {

    private final ResetFilterAgent resetFilterAgent;
    private final ResetFilterKeepingBoundingBoxAgent resetFilterKeepingBoundingBoxAgent;

    public ResetFilterUseCase(ResetFilterAgent resetFilterAgent,
                              ResetFilterKeepingBoundingBoxAgent resetFilterKeepingBoundingBoxAgent) {

        this.resetFilterAgent = resetFilterAgent;
        this.resetFilterKeepingBoundingBoxAgent = resetFilterKeepingBoundingBoxAgent;
    }

    public void resetFilter() {
        // FiltersFieldsValueRepository calls this full reset both when field values are set and
        // when they are cleared.
        resetFilterAgent.resetFilter("109", "4");
    }

    public void resetFilterKeepingBoundingBox() {
        resetFilterKeepingBoundingBoxAgent.resetFilterKeepingBoundingBox("109", "4");
    }
}
