package com.oblera.crossdomain.sources;

/**
 * What a data source returns: RepositoryPattern keeps the first fresh one.
 */
public interface DataSourceDTO {

    boolean isFresh();
}
