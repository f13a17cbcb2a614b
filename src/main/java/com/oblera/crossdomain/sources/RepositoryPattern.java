package com.oblera.crossdomain.sources;

import com.oblera.crossdomain.exceptions.NoValidDataSourceAvailableException;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Utility class that implement the Repository pattern for a communication with multiples DataSources.
 */
public class RepositoryPattern {

    /**
     * The implementation of this Interface is responsible to execute one requested query in a concrete DataSource.
     *
     * @param <RETURNTYPE> The DataSource result type of the query.
     */
    public interface QueryExecutor<DATASOURCE, RETURNTYPE> {
        /**
         * Return an empty Observable when the source has nothing, so concat continues with the
         * next source.
         */
        Observable<RETURNTYPE> query(DATASOURCE dataSource);
    }

    /**
     * The implementation of this Interface is responsible to execute the logic to populate a concrete DataSource with a
     * fresh value.
     *
     * @param <RETURNTYPE> The DataSource result type of the query.
     */
    public interface QueryPopulator<DATASOURCE, RETURNTYPE> {
        void populate(DATASOURCE dataSource, RETURNTYPE result);
    }

    /**
     * Executes one petition on one or multiple sources following a sequential order. Once a petition returns a fresh
     * result the query is finished.
     * <p/>
     * Every concrete DataSource is connected by an executor attached to it.
     * <p/>
     * Freshness of results is checked from {@link DataSourceDTO} objects.
     *
     * @return an observable with the results, an {@link IllegalArgumentException} error if no data sources are given,
     * or a {@link NoValidDataSourceAvailableException} error if no data source returned anything
     */
    public static <DATASOURCE, RETURNTYPE extends DataSourceDTO> Observable<RETURNTYPE> executeQuery(final List<DATASOURCE> dataSources,
                                                                                                     final QueryExecutor<DATASOURCE, RETURNTYPE> queryExecutor,
                                                                                                     final QueryPopulator<DATASOURCE, RETURNTYPE> queryPopulator) {

        Observable<RETURNTYPE> result;

        // A null or empty list yields an error Observable instead of throwing.
        if (dataSources == null || dataSources.isEmpty()) {
            result = Observable.error(new IllegalArgumentException());
        } else {
            // Map every DataSource to its query
            Observable<Observable<RETURNTYPE>> observables = Observable.from(dataSources).map(new Func1<DATASOURCE, Observable<RETURNTYPE>>() {
                @Override
                public Observable<RETURNTYPE> call(final DATASOURCE dataSource) {
                    Observable<RETURNTYPE> result = queryExecutor.query(dataSource);
                    // indexOf returns the first equal element. With duplicate sources, the
                    // position of the first occurrence decides which sources get populated.
                    final int currentDS = dataSources.indexOf(dataSource);

                    // If current DS is not the first, the previous DSs are populated with its fresh results
                    if (currentDS > 0) {
                        result = result.doOnNext(new Action1<RETURNTYPE>() {
                            @Override
                            public void call(RETURNTYPE result) {
                                if (result.isFresh()) {
                                    for (int dsPosition = currentDS - 1; dsPosition >= 0; dsPosition--) {
                                        queryPopulator.populate(dataSources.get(dsPosition), result);
                                    }
                                }
                            }
                        });
                    }
                    return result;
                }
            });

            // Concatenate all the data sources in order
            result = Observable.concat(observables)
                    // Finish when data is fresh
                    .takeUntil(new Func1<RETURNTYPE, Boolean>() {
                        @Override
                        public Boolean call(RETURNTYPE dataSourceDTO) {
                            return dataSourceDTO.isFresh();
                        }
                    })
                    // throw an exception if no DS returned any result
                    .switchIfEmpty(Observable.<RETURNTYPE>error(new NoValidDataSourceAvailableException()));
        }

        return result;
    }
}
