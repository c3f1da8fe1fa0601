package fr.zenberel.app.search.core.rest.converter;

import fr.zenberel.app.search.core.model.SearchableItem;
import fr.zenberel.app.search.core.rest.dto.SearchItemDTO;
import fr.zenberel.modules.common.LocalizedString;
import fr.zenberel.modules.common.pojo.DataModel;
import fr.zenberel.modules.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class Converter {

    /**
     * The results in the given language, in the order received. An item that names neither a URL
     * nor a module opens nothing, so it is left out.
     */
    public ArrayList<SearchableItem> fromDTO(List<SearchItemDTO> dtos, String language) {
        ArrayList<SearchableItem> items = new ArrayList<>();
        if (dtos == null) {
            return items;
        }
        for (SearchItemDTO dto : dtos) {
            LocalizedString title = dto.getTitle();
            String text = title == null ? "" : title.getText(language);
            DataModel dataModel;
            if (StringUtils.hasLength(dto.getUrl())) {
                dataModel = DataModel.url(dto.getUrl(), text);
            } else if (StringUtils.hasLength(dto.getModule())) {
                dataModel = DataModel.module(dto.getModule(), dto.getSourceId(), text);
            } else {
                continue;
            }
            items.add(new SearchableItem(dto.getType(), text, dataModel));
        }
        return items;
    }
}
