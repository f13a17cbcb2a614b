/*
 * Builds the list request from typed inputs. It turns the numbers into strings and adds a fixed
 * page size, a fixed portal value and a signature computed at call time.
 */
package com.zalsafen.lantevex.data.myProperties.repository.datasource.api.model.mapper;

import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.data.myProperties.repository.datasource.api.model.GetMyPropertiesRequestModel;

public class GetMyPropertiesRequestModelMapper {

    /**
     * Every request asks for 36 items per page. For example, page 2 with this size asks the server
     * for the third or second block of 36, depending on whether the server counts pages from zero
     * or one.
     */
    private static final int PAGE_SIZE = 36;
    private static final String PORTAL_ID = "49";



    /**
     * languageId comes in already as a String and last, unlike the other numeric inputs, which
     * arrive as primitives.
     */
    public GetMyPropertiesRequestModel map(long userId, int page, int sort, String olapOriginId, String platformId, String languageId) {
        String userIdInternal = String.valueOf(userId);
        String pageInternal = String.valueOf(page);
        String pageSize = String.valueOf(PAGE_SIZE);
        String sortInternal = String.valueOf(sort);
        // Computed on every map call, so each request object carries its own signature.
        String signature = RetrofitBase.calculateSignature();

        return new GetMyPropertiesRequestModel(userIdInternal, PORTAL_ID, olapOriginId, pageInternal, pageSize, sortInternal, languageId, platformId, signature);
    }
}
