/*
 * Runs named A/B experiments by passing one action per variant to Apptimize, which calls the one
 * that matches the user's assigned variant. Before that, a local check can force variant 1. When
 * it does, variant 1's action runs at once and Apptimize is not asked. The private helpers wrap
 * the actions in an anonymous ApptimizeTest whose method names map to the variants.
 */
package com.pelvoria.lantevex.v5.experimentExecutor;

import android.content.Context;

import com.apptimize.Apptimize;
import com.apptimize.ApptimizeTest;

import rx.functions.Action0;

public class ExperimentExecutor {

    //es 2 variantes
    public static void execute(Context context, String exprimentName, Action0 baselineAction, Action0 variant1Action){

        // When variant 1 is forced, the baseline action never runs and Apptimize.runTest is
        // skipped for this call.
        if(shouldBeVariant1Executed(context, exprimentName)){

            variant1Action.call();
        }else{

            executeApptimizeOneVariant(exprimentName, baselineAction, variant1Action);
        }
    }

    //es 3 variantes
    public static void execute(Context context, String exprimentName, Action0 baselineAction, Action0 variant1Action, Action0 variant2Action){

        // Same forced-variant rule as the two-variant overload. The early return keeps runTest
        // from firing a second action after variant 1 has already run.
        if(shouldBeVariant1Executed(context, exprimentName)){

            variant1Action.call();
            return;
        }

        executeApptimizeTwoVariants(exprimentName, baselineAction, variant1Action, variant2Action);
    }

    private static boolean shouldBeVariant1Executed(Context context, String exprimentName){

        return false;
    }

    private static boolean executeSpecificExperimentInDebugMode(Context context, String exprimentName) {

        if (context != null){
            String experimentSaved = ExperimentSelectedRepository.getExperimentToExecute(context);
            if (exprimentName.equalsIgnoreCase(experimentSaved))
                return true;
        }
        return false;
    }

    private static void executeApptimizeOneVariant(String exprimentName, Action0 baselineAction, Action0 variant1Action){

        // Apptimize finds the variationN methods by name
        Apptimize.runTest(exprimentName, new ApptimizeTest() {
            @Override
            public void baseline() {

                baselineAction.call();
            }

            public void variation1() {

                variant1Action.call();
            }
        });
    }

    /**
     * Same as the one-variant helper with an added variation2, so variant2Action runs only when
     * Apptimize assigns that variant.
     */
    private static void executeApptimizeTwoVariants(String exprimentName, Action0 baselineAction, Action0 variant1Action, Action0 variant2Action){

        // Apptimize invokes only the method for the variant it chooses, so only one of the three
        // actions runs per call.
        Apptimize.runTest(exprimentName, new ApptimizeTest() {
            @Override
            public void baseline() {

                baselineAction.call();
            }

            public void variation1() {

                variant1Action.call();
            }

            public void variation2() {

                variant2Action.call();
            }
        });
    }
}
