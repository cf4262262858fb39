/*
 * Declares two no-argument hooks for scheduling and performing a food data sync.
 */
package de.zenderen.spiceoffabric.util;

public interface IServerPlayerAccess {
    void spiceOfFabric_scheduleFoodDataSync();

    void spiceOfFabric_foodDataSync();
}
