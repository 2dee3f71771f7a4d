"""Stand-in for the server's legal-news part (books, seminars and adverts of STATE['books']): the
details of a book, the purchase of a printed book or an e-book (only of an edition it has) and the
enrolment in a seminar (recorded only when the payment check accepts the PayPal id; a free e-book
needs no payment), the e-mailing of an owned e-book, and the e-book file itself: an EPUB built from
the book's data, served only to a user who owns it."""
import html
import io
import os
import zipfile

from core import ApiError, DATE, STATE, current_user, now, ok, payment_accepted, require, route

FIELDS = ('id_libro_premium', 'titulo_libro', 'resumen', 'autor', 'edicion', 'editorial', 'annio_edicion',
          'precio_fisico', 'precio_ebook', 'ruta_enlace', 'fecha_actualizacion', 'ruta_portada',
          'existencia_fisica', 'existencia_ebook', 'publicar')


def book(params):
    id_libro = require(params, 'id_libro_premium')[0]
    found = next((b for b in STATE['books']['noti_book'] if str(b['id_libro_premium']) == str(id_libro)), None)
    if found is None:
        raise ApiError('Libro no encontrado', 404)
    return found


def owns_ebook(user, id_libro):
    return any(p['tipo'] == 'EBOOK' and p['id_usuario'] == user['id_usuario'] and p['id_libro_premium'] == id_libro
               for p in STATE.setdefault('purchases', []))


@route('books/get')
def book_get(params):
    found = book(params)
    return ok({k: found[k] for k in FIELDS})


@route('books/buy')
def book_buy(params):
    user = current_user(params)
    found = book(params)
    tipo = require(params, 'tipo_compra')[0]
    if tipo not in ('FISICO', 'EBOOK'):
        raise ApiError('Tipo de compra no válido')
    if found['existencia_fisica' if tipo == 'FISICO' else 'existencia_ebook'] != 'SI':
        raise ApiError('Esta edición del libro no está disponible')
    precio = float(found['precio_fisico'] if tipo == 'FISICO' else found['precio_ebook'])
    payid = params.get('payid') or ''
    if precio > 0 and not payment_accepted(payid):
        raise ApiError('El pago no fue aceptado', 402)
    if tipo == 'FISICO':
        require(params, 'nombres', 'apellidos', 'telefono', 'cedula', 'direccion', 'ciudad', 'pais', 'email')
    purchases = STATE.setdefault('purchases', [])
    purchase_id = 1 + max([p.get('id_usuario_comprador', 0) for p in purchases] + [0])
    date = now().strftime(DATE)
    purchase = {
        'id_usuario': user['id_usuario'], 'tipo': tipo,
        'id_usuario_comprador': purchase_id, 'tipo_compra': tipo, 'id_libro_premium': found['id_libro_premium'],
        'direccion_envio': params.get('direccion', ''), 'nombres_envio': params.get('nombres', ''),
        'apellidos_envio': params.get('apellidos', ''), 'cedula_envio': params.get('cedula', ''),
        'telefono_envio': params.get('telefono', ''), 'ciudad_envio': params.get('ciudad', ''),
        'pais_envio': params.get('pais', ''), 'email_envio': params.get('email', ''),
        'precio_compra': precio, 'numero_referencia': payid, 'fecha_compra': date,
        'details': [{'id_detalle_envio_speedy': purchase_id, 'id_usuario_libro_comprador': purchase_id,
                     'estado_envio': 'PENDIENTE', 'fecha_actualizacion': date, 'observacion': 'Compra registrada'}]
        if tipo == 'FISICO' else [],
    }
    purchases.append(purchase)
    return ok({k: v for k, v in purchase.items() if k not in ('details', 'id_usuario', 'tipo')}, 'Compra registrada')


@route('books/send_email')
def book_send_email(params):
    user = current_user(params)
    found = book(params)
    if not owns_ebook(user, found['id_libro_premium']):
        raise ApiError('El e-book no ha sido comprado', 403)
    STATE.setdefault('book_emails', []).append({'id_usuario': user['id_usuario'], 'email': user['email_usuario'],
                                                'id_libro_premium': found['id_libro_premium'],
                                                'fecha': now().strftime(DATE)})
    return ok(message='El e-book fue enviado a ' + user['email_usuario'])


@route('books/ebook')
def book_ebook(params):
    user = current_user(params)
    found = book(params)
    name = os.path.splitext(os.path.basename(found['ruta_portada']))[0]
    if params.get('archivo') != name:
        raise ApiError('Archivo no encontrado', 404)
    if not owns_ebook(user, found['id_libro_premium']):
        raise ApiError('El e-book no ha sido comprado', 403)
    return epub(found), 'application/epub+zip'


@route('seminary/enrol')
def seminary_enrol(params):
    user = current_user(params)
    id_sem, payid = require(params, 'id_taller_sem', 'payid')
    seminary = next((s for s in STATE['books']['noti_seminary'] if str(s['id_taller_sem']) == str(id_sem)), None)
    if seminary is None:
        raise ApiError('Seminario no encontrado', 404)
    if not payment_accepted(payid):
        raise ApiError('El pago no fue aceptado', 402)
    enrolment = {'id_usuario': user['id_usuario'], 'id_taller_sem': seminary['id_taller_sem'],
                 'numero_referencia': payid, 'precio': seminary['inversion'], 'fecha': now().strftime(DATE)}
    STATE.setdefault('enrolments', []).append(enrolment)
    return ok(enrolment, 'Inscripción registrada')


def epub(found):
    """A valid EPUB 2 of the book: its summary split into chapters, with a table of contents."""
    e = html.escape
    paragraphs = [p for p in found['resumen'].split('\n') if p.strip()] or [found['resumen']]
    chapters = [('Presentación', ['%s, %s (%s, %s).' % (found['autor'], found['edicion'], found['editorial'],
                                                        found['annio_edicion'])])]
    chapters += [('Capítulo %d' % (i + 1), [p]) for i, p in enumerate(paragraphs)]
    buf = io.BytesIO()
    with zipfile.ZipFile(buf, 'w') as z:
        z.writestr(zipfile.ZipInfo('mimetype'), 'application/epub+zip')
        z.writestr('META-INF/container.xml', '<?xml version="1.0"?><container version="1.0" '
                   'xmlns="urn:oasis:names:tc:opendocument:xmlns:container"><rootfiles><rootfile '
                   'full-path="OEBPS/content.opf" media-type="application/oebps-package+xml"/></rootfiles></container>')
        z.writestr('OEBPS/Styles/styles.css', 'body { font-family: serif; margin: 1em; }\nh1 { color: #B71C1C; }\n')
        items, spine, points = [], [], []
        for i, (title, texts) in enumerate(chapters, 1):
            z.writestr('OEBPS/Text/chapter%d.xhtml' % i, (
                '<?xml version="1.0" encoding="utf-8"?><html xmlns="http://www.w3.org/1999/xhtml"><head>'
                '<title>%s</title><link href="../Styles/styles.css" rel="stylesheet" type="text/css"/></head>'
                '<body><h1>%s</h1>%s</body></html>') % (e(title), e(title), ''.join('<p>%s</p>' % e(t) for t in texts)))
            items.append('<item id="c%d" href="Text/chapter%d.xhtml" media-type="application/xhtml+xml"/>' % (i, i))
            spine.append('<itemref idref="c%d"/>' % i)
            points.append('<navPoint id="n%d" playOrder="%d"><navLabel><text>%s</text></navLabel>'
                          '<content src="Text/chapter%d.xhtml"/></navPoint>' % (i, i, e(title), i))
        uid = 'book-%s' % found['id_libro_premium']
        z.writestr('OEBPS/content.opf', (
            '<?xml version="1.0" encoding="utf-8"?><package xmlns="http://www.idpf.org/2007/opf" version="2.0" '
            'unique-identifier="uid"><metadata xmlns:dc="http://purl.org/dc/elements/1.1/"><dc:title>%s</dc:title>'
            '<dc:creator>%s</dc:creator><dc:language>es</dc:language><dc:identifier id="uid">%s</dc:identifier>'
            '</metadata><manifest><item id="ncx" href="toc.ncx" media-type="application/x-dtbncx+xml"/>'
            '<item id="css" href="Styles/styles.css" media-type="text/css"/>%s</manifest>'
            '<spine toc="ncx">%s</spine></package>') % (e(found['titulo_libro']), e(found['autor']), uid,
                                                       ''.join(items), ''.join(spine)))
        z.writestr('OEBPS/toc.ncx', (
            '<?xml version="1.0" encoding="utf-8"?><ncx xmlns="http://www.daisy.org/z3986/2005/ncx/" version="2005-1">'
            '<head><meta name="dtb:uid" content="%s"/></head><docTitle><text>%s</text></docTitle>'
            '<navMap>%s</navMap></ncx>') % (uid, e(found['titulo_libro']), ''.join(points)))
    return buf.getvalue()
