INSERT INTO files (file_name, parent, uri, type) VALUES ('', '', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_ufo/', 'folder');
INSERT INTO files (file_name, parent, uri, type) VALUES ('planets', '', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_ufo/planets/', 'folder');
INSERT INTO files (file_name, parent, uri, type) VALUES ('mars.png', 'planets', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_ufo/planets/mars.png', 'file');
INSERT INTO files (file_name, parent, uri, type) VALUES ('stickers', '', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_ufo/stickers/', 'folder');
INSERT INTO files (file_name, parent, uri, type) VALUES ('beam.gif', 'stickers', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_ufo/stickers/beam.gif', 'file');
INSERT INTO files (file_name, parent, uri, type) VALUES ('ufo.png', '', 'content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_ufo/ufo.png', 'file');
