/*
 * Getter and setter for a PlayerFoodData; SOFNetworking casts a class_1702 to this interface to
 * read it.
 */
package de.zenderen.spiceoffabric.util;

import de.zenderen.spiceoffabric.data.PlayerFoodData;

public interface IPlayerDataAccess {
    PlayerFoodData spiceOfFabric_getFoodData();

    void spiceOfFabric_setFoodData(PlayerFoodData foodData);
}
