package com.obritec.evo.droidcodes.xmlparser;

import android.content.Context;

import com.obritec.adc.R;
import com.obritec.evo.droidcodes.model.Category;
import com.obritec.evo.droidcodes.model.Items;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Builds the category list from the bundled hash_codes_raw XML resource.
 */
public class DOMParser {


    /*The field that are used to fetch each item's node */
    private String TAG_CATEGORY = "category";
    private String TAG_ITEM = "item";
    private String ATTR_NAME= "name";
    private String ATTR_VALUE= "value";

    /*Method for parsing Data*/
    public List<Category> getData(Context context){

        List<Category> listCategories=new ArrayList<Category>();

        // Any parse or I/O failure is printed and swallowed. Categories added before the failure
        // are still returned, which may be none.
        // Open the bundled raw .xml resource to be parsed; the try closes it
        try (InputStream is = context.getResources()
                .openRawResource(R.raw.hash_codes_raw)) {

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();

            Document doc = db.parse(is);
            doc.getDocumentElement().normalize();

            // Matches category elements at any depth, in document order, including nested ones.
            NodeList nList = doc.getElementsByTagName(TAG_CATEGORY);

            for (int temp = 0; temp < nList.getLength(); temp++) {
                // Object for main class models
                Category category=new Category();
                Node nNode = nList.item(temp);
                if (nNode.getNodeType() == Node.ELEMENT_NODE) {

                    Element eElement = (Element) nNode;
                    // An absent attribute yields an empty string, not null.
                    category.setNameCategory(eElement.getAttribute(ATTR_NAME));
                    category.setItems(getTagValue(TAG_ITEM, eElement));
                    listCategories.add(category);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return listCategories;

    }

    private List<Items> getTagValue(String sTag,Element eElement){
        List<Items> list=new ArrayList<Items>();
        // Matches item elements at any depth under this element, so items in a nested category
        // also count for the outer one.
        NodeList nList=eElement.getElementsByTagName(sTag);
        for (int temp = 0; temp < nList.getLength(); temp++) {

            // Object for Inner class models
            Items items=new Items();
            Node nNode=nList.item(temp);
            if(nNode.getNodeType()==Node.ELEMENT_NODE){
                Element itemElement=(Element) nNode;
                items.setNameItem(itemElement.getAttribute(ATTR_NAME));
                items.setValueItem(itemElement.getAttribute(ATTR_VALUE));
                list.add(items);
            }
        }
        return list;
    }
}
