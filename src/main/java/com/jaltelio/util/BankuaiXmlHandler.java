/*
 * SAX handler that turns each bankuai element into a BakKuaiBean with a fresh random UUID id and
 * collects them in document order; text content is ignored.
 */
package com.jaltelio.util;

import com.jaltelio.entitys.beans.BakKuaiBean;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class BankuaiXmlHandler extends DefaultHandler {

    /**
     * Never cleared, so a handler reused for a second parse returns beans from both documents.
     */
    private List<BakKuaiBean> bankuais = new ArrayList();
    BakKuaiBean current = new BakKuaiBean();

    public List<BakKuaiBean> getBankuais() {
        return bankuais;
    }

    @Override
    public void startDocument() {
    }

    @Override
    public void startElement(String namespaceUri, String localName,
                             String qName, Attributes attributes) {
        if (qName.equals("bankuai")) {
            current = new BakKuaiBean();
            current.setId(UUID.randomUUID().toString());
            // Attributes are taken by position: the first becomes relid and the second the name,
            // whatever their names are.
            current.setRelid(attributes.getValue(0));
            current.setName(attributes.getValue(1));
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (qName.equals("bankuai")) {
            bankuais.add(current);
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
    }
}
