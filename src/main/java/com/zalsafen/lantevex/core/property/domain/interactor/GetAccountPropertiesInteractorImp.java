/*
 * Fetches one page of account properties from the repository and converts the raw web-service
 * result into a domain PropertiesList through the shared mapper.
 */
package com.zalsafen.lantevex.core.property.domain.interactor;

import com.zalsafen.lantevex.core.base.domain.model.PropertiesList;
import com.zalsafen.lantevex.core.base.domain.propertiesList.MapperToProperties;
import com.zalsafen.lantevex.core.property.repository.AccountPropertiesRepository;

import rx.Observable;

public class GetAccountPropertiesInteractorImp implements GetAccountPropertiesInteractor {

  private final MapperToProperties mapperToProperties;
  private AccountPropertiesRepository accountPropertiesRepository;

  public GetAccountPropertiesInteractorImp(AccountPropertiesRepository accountPropertiesRepository,
      MapperToProperties mapperToProperties) {
    this.accountPropertiesRepository = accountPropertiesRepository;
    this.mapperToProperties = mapperToProperties;
  }

  /**
   * The arguments pass on in order as page and take. The mapper receives the returned list's own
   * size as its count, so a page of 20 items reports 20, with 0 and an empty string as its last
   * two arguments.
   */
  @Override public Observable<PropertiesList> getAccountProperties(int page, int take) {
    return accountPropertiesRepository.getAccountProperties(page, take)
        .flatMap(propertiesWS -> mapperToProperties.setPropertiesList(propertiesWS.getProperties(),
            propertiesWS.getProperties().size(), 0, ""));
  }
}
