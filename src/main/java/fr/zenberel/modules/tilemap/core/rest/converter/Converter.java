/*
 * Maps a TileInfoDTO to a TileInfoFetchedEvent. Width, height and the tile URL pattern go into a
 * new MapData, and each node becomes a MapPathNodeItem at its x and y, with its LocalizedString
 * label resolved through the LanguageHelper.
 */
package fr.zenberel.modules.tilemap.core.rest.converter;

import fr.zenberel.modules.common.language.LanguageHelper;
import fr.zenberel.modules.common.pojo.MapData;
import fr.zenberel.modules.common.pojo.MapPathNodeItem;
import fr.zenberel.modules.tilemap.core.event.TileInfoFetchedEvent;
import fr.zenberel.modules.tilemap.core.rest.dto.TileInfoDTO;

import java.util.ArrayList;

import org.androidannotations.annotations.EBean;

/**
 * Turns the CMS's tile info into the map data and the path nodes (labels in the user's language).
 */
@EBean
public class Converter {

    public TileInfoFetchedEvent fromDTO(TileInfoDTO dto, LanguageHelper languageHelper) {
        MapData mapData = new MapData();
        mapData.setWidth(dto.getWidth());
        mapData.setHeight(dto.getHeight());
        mapData.setTileUrl(dto.getTileUrl());
        ArrayList<MapPathNodeItem> nodeItems = new ArrayList<>();
        // Node order is kept, and a DTO with no nodes gives an empty list rather than null.
        for (TileInfoDTO.NodeDTO node : dto.getNodes()) {
            nodeItems.add(new MapPathNodeItem(node.getX(), node.getY(), languageHelper.getText(node.getLabel())));
        }
        return new TileInfoFetchedEvent(mapData, nodeItems);
    }
}
